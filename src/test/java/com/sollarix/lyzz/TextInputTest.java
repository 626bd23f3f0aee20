/*
 * Checks the text input panel that BaseActivity's static methods open, configure and close. Each
 * panel is fetched as Robolectric's latest dialog, and its EditText is found by a depth-first
 * search of the window's views. The first panel is confirmed through the editor action, the second
 * is closed without confirming, and the log count shows that only the first passed its text on.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.veltevio.BaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TextInputTest extends AppTest {

    /**
     * Depth-first search that returns the first EditText under view, or null. A view that is
     * neither an EditText nor a ViewGroup ends the loop at once.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * idle() runs the queued work that shows the panel before the latest dialog is read.
     */
    private static Dialog show(String text, String hint, int maxLength, boolean focus) {
        BaseActivity.showTextInput(text, hint, maxLength, focus);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void panelTakesTextUpToItsLimitAndHandsOnWhatThePlayerConfirms() {
        startGame();
        Dialog panel = show("Aria", "角色名", 6, true);
        EditText field = field(panel.getWindow().getDecorView());
        assertTrue(panel.isShowing());
        assertEquals("Aria", field.getText().toString());
        assertEquals("角色名", field.getHint().toString());
        assertTrue(field.hasFocus());
        field.setText("Aria the Brave");
        // The limit of 6 cuts the 14-character text down to its first six characters, "Aria t".
        assertEquals("Aria t", field.getText().toString());

        // As the checks below confirm, input type 2 gives a numeric input class and return type 2
        // gives the send action.
        BaseActivity.setTextInputInputType(2);
        BaseActivity.setTextInputReturnType(2);
        assertEquals(2, BaseActivity.getTextInputReturnType());
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(EditorInfo.IME_ACTION_SEND, field.getImeOptions());
        // The send action confirms the panel: its text is logged and the dialog closes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(logged("Tag", "TextInputPanel confirm: Aria t"));
        assertFalse(panel.isShowing());

        Dialog second = show("", "", 0, false);
        field(second.getWindow().getDecorView()).setText("a name longer than any limit");
        // closeTextInput dismisses the panel without confirming, so the confirm count stays at
        // one.
        BaseActivity.closeTextInput();
        assertFalse(second.isShowing());
        assertEquals(1, count("Tag", "TextInputPanel confirm"));
    }
}

/* Stand-in for the Appark analytics SDK's payment info. */
package org.cocos2dx;

public class PBPaymentInfo {
    private final String mDescription;

    public PBPaymentInfo(String productId, String productName, float price, int count) {
        mDescription = productId + " " + productName + " " + price + " x" + count;
    }

    @Override
    public String toString() { return mDescription; }
}

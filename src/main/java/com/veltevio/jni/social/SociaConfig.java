package com.veltevio.jni.social;

/**
 * Constants of the sharing setup; none are defined yet.
 */
public interface SociaConfig {
}

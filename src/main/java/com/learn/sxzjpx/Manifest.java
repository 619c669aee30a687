/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.learn.sxzjpx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.learn.sypx.permission.JPUSH_MESSAGE";
    }
}

/*
 * Holds the permission name string as a compile-time constant.
 */
package com.fentefen.cnn;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.fentefen.cnn.permission.JPUSH_MESSAGE";
  }
}

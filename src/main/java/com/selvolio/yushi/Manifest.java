/*
 * Declares the custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.selvolio.yushi;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selvolio.yushi.permission.JPUSH_MESSAGE";
  }
}

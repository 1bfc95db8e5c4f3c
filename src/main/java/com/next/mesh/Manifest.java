/*
 * Holds the app's custom permission name strings as constants, including those used for push
 * message delivery.
 */
package com.next.mesh;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.next.mesh.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.next.mesh.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.next.mesh.permission.MIPUSH_RECEIVE";
  }
}

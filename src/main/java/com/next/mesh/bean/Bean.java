package com.next.mesh.bean;

/**
 * Plain reply: code, msg and a data the callers only test for null.
 */
public class Bean {
    public String code;
    public String msg;
    public Object data;
}

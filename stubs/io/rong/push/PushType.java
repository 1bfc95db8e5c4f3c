// Stand-in for the RongCloud push library (io.rong.push): which push channel delivered a message.
package io.rong.push;

public enum PushType {
    RONG
}

// Stand-in for the RongCloud IM library (io.rong.imlib): a chat message (no messages are carried).
package io.rong.imlib.model;

public class Message {
}

// Plain stand-in for the channel reader library's result: the channel written into the package file.
package com.meituan.android.walle;

public class ChannelInfo {

    /**
     * Nothing in this stub sets it, so getChannel always gives null; Walle's ChannelInfo receives
     * the channel in its constructor.
     */
    private String channel;

    public String getChannel() {
        return channel;
    }
}

package com.calrero.fwk.utils;

/**
 * Where an install came from: a kind and the source name that goes with it.
 */
public class FromBean {

    public enum Type {
        buy, organic, other, share, self
    }

    public static final FromBean BUY = new FromBean("buy", Type.buy);
    public static final FromBean ORGANIC = new FromBean("organic", Type.organic);
    public static final FromBean OTHER = new FromBean("other", Type.other);
    public static final FromBean SHARE = new FromBean("share", Type.share);

    public final String source;
    public final Type type;

    public FromBean(String source, Type type) {
        this.source = source;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + ":" + source;
    }
}

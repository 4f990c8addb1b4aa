/*
 * Plain holder of public fields: several long numbers and many strings. No methods, defaults or
 * rules, so every value is set by callers.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

public class AdSettings {
    public String jars13;
    public String jars25;
    public long middletown,bind,trimmed,cents,karan;
    public String betty,proc,ostg,beyonce
            ,jars11,jars12
            ,jars21,jars22,
            jars14,jars15,jars16,
            jars23,jars24,jars26
            ,jars31,jars32,jars33,
            jars34,jars35,jars36;
}

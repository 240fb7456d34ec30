// Stand-in for Capacitor's permission answer callback.
package com.getcapacitor;

public interface p_2 {
    void c(Boolean granted);
}

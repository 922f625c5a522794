// Stand-in for the analytics library's Counter (package com.yandex.metrica), which no package
// registry serves. Only the member the app calls; it records nothing.
package com.yandex.metrica;

import android.content.Context;

/**
 * Analytics counter; initialisation does nothing here.
 */
public class Counter {

    public static void initialize(Context context) {
    }
}

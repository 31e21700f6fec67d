/*
 * Application class that adds nothing beyond GameApplication's own startup.
 */
package com.dorletor.fannao4;

import rentebex.ipk.agent.activity.GameApplication;

public class Application  extends GameApplication {
    @Override public void onCreate() {
        super.onCreate();
    }
}

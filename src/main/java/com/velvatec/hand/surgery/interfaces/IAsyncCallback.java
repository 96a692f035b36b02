/*
 * Declares a two-part callback: one method for the work itself and one for its completion.
 */
package com.velvatec.hand.surgery.interfaces;

public interface IAsyncCallback {
    public void workToDo();

    public void onComplete();
}

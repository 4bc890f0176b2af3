/*
 * Background task that logs out through the MoreFragment behind the listener, stores the result
 * and posts message 1.
 */
package com.ralledex.client.act.cert;

final class LogoutTask implements Runnable {
    final MoreClickListener owner;

    LogoutTask(MoreClickListener _owner) {
        owner = _owner;
    }

    @Override
    public final void run() {
        owner.owner.logoutResult = owner.owner.dataLoader.logout();
        owner.owner.handler.sendEmptyMessage(1);
    }
}

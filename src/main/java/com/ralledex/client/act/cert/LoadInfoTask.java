/*
 * Background task that fetches push status into MoreFragment.infoResult, then posts message 0 so
 * MoreHandler saves it.
 */
package com.ralledex.client.act.cert;

final class LoadInfoTask implements Runnable {
    final MoreFragment owner;

    LoadInfoTask(MoreFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void run() {
        owner.infoResult = owner.dataLoader.getPushStatus();
        owner.handler.sendEmptyMessage(0);
    }
}

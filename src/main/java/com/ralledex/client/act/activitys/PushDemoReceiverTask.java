/*
 * Runnable wrapper so a PushDemoReceiver's presenter.saveDeviceToken runs on whatever thread
 * executes it.
 */
package com.ralledex.client.act.activitys;

final class PushDemoReceiverTask implements Runnable

{

    final PushDemoReceiver receiver;
    
    PushDemoReceiverTask(PushDemoReceiver receiver1)
    {
        receiver = receiver1;
    }

    public void run()
    {
        receiver.presenter.saveDeviceToken();
    }
}

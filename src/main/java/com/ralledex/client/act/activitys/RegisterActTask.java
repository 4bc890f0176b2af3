/*
 * Worker task for RegisterAct: depending on the step given at construction, it either loads course
 * categories or submits the registration, stores the result in apiResult and notifies the
 * activity's handler with the same step number.
 */
package com.ralledex.client.act.activitys;

final class RegisterActTask implements Runnable {
    private int step;
    final RegisterAct registerAct;
    RegisterActTask(RegisterAct registerAct, int step){
        this.registerAct = registerAct;
        this.step = step;
    }
    @Override
    public final void run() {
        switch (step) {
        case 0:
            registerAct.apiResult = registerAct.dataManager.getCourseCategories();
            RegisterAct.sendHandlerMessage(registerAct,0);
            break;
        case 1:
            registerAct.apiResult = registerAct.dataManager.register(registerAct.username, registerAct.password,
                  registerAct.email, (new StringBuilder(String.valueOf(RegisterAct.positionIndex))).toString());
            RegisterAct.sendHandlerMessage(registerAct,1);
            break;
        // Any other step does nothing and sends no message.
        default:
            break;
        }
    }
}

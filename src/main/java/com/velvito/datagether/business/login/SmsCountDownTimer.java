/*
 * Counts down the wait before a new SMS code can be requested. It shows the seconds left on
 * RegisterView's button, then re-enables the button with a retry label.
 */
package com.velvito.datagether.business.login;

import android.os.CountDownTimer;

import java.util.Locale;

final class SmsCountDownTimer extends CountDownTimer {

    final RegisterView registerView;

    SmsCountDownTimer(RegisterView registerView) {
        // Runs for 60,000 ms in total and ticks every 1,000 ms.
        super(60000, 1000);
        this.registerView = registerView;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59,400 ms left shows 59.
        registerView.getCodeButton.setText(String.format(Locale.CHINA, "还剩（%ds）", millisUntilFinished / 1000));
    }

    @Override
    public final void onFinish() {
        // Re-enabling the button here lets the user request a new code once the 60 seconds are
        // over.
        registerView.getCodeButton.setEnabled(true);
        registerView.getCodeButton.setText("重新获取");
    }
}

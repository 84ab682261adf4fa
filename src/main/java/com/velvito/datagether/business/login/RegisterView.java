/*
 * The registration screen's view. It looks up the mobile number, password and SMS code fields and
 * the "get code" button. In debug configuration it fills in the mobile number and password. It
 * also creates the 60-second resend timer and sends the three clickable controls to one
 * RegisterPageClickListener.
 */
package com.velvito.datagether.business.login;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.R;

public final class RegisterView extends UIView {

    EditText mobileEdit, passwordEdit, smsCodeEdit;
    Button getCodeButton;
    /**
     * Created in initView as a SmsCountDownTimer, which writes the remaining seconds onto
     * getCodeButton.
     */
    CountDownTimer countDownTimer;

    public RegisterView(UIController fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.layout_register);
    }

    /**
     * Both checks only reject null or empty text, so any non-empty string passes. For example, "1"
     * is accepted as an account.
     */
    static boolean isValidAccount(String s) {
        return !StringUtils.isEmpty(s);
    }

    static boolean isValidInput(String s) {
        return !StringUtils.isEmpty(s);
    }

    @Override
    public final void initView() {
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_et);
        passwordEdit = (EditText) rootView.findViewById(R.id.password_et);
        smsCodeEdit = (EditText) rootView.findViewById(R.id.smsCodeET);
        getCodeButton = (Button) rootView.findViewById(R.id.getCodeBtn);

        // Prefills a test account only when the configuration flag is set, as the sign-in page does
        if (((RegisterFragment) controller).getMainController().config.isDebug()) {
            mobileEdit.setText("13212345678");
            passwordEdit.setText("123456");
        }
        // The timer is built after getCodeButton is looked up, because it updates that button.
        countDownTimer = new SmsCountDownTimer(this);
    }

    @Override
    public final void registerListener() {
        // One listener instance handles all three controls, presumably telling them apart by view
        // id.
        final RegisterPageClickListener clickListener = new RegisterPageClickListener(this);
        getCodeButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.cancelTV).setOnClickListener(clickListener);
        rootView.findViewById(R.id.registerBtn).setOnClickListener(clickListener);
    }
}

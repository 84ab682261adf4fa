/*
 * Validates the service request form and sends it to one of five endpoints chosen by the selected
 * tab. Name and mobile are required, the mobile must match the expected format, and email is
 * checked only when one is given; each failure shows a toast and stops. The tab index then decides
 * which further fields are required and which parameters go to SpecialServiceModel.requestData.
 * The resulting Observable runs in the background behind a loading dialog.
 */
package com.velvito.datagether.business.service;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;

final class SubmitClickListener implements View.OnClickListener {
    final ServiceView holder;

    SubmitClickListener(ServiceView serviceView) {
        holder = serviceView;
    }

    @Override
    public final void onClick(final View view) {
        // ServiceSheetCallback resets these labels to "请选择" on each tab change, and the checks
        // below treat that text as no selection.
        String type = ((TextView) holder.typeSpinner.findViewById(R.id.text)).getText().toString().trim();
        String budget = ((TextView) holder.budgetSpinner.findViewById(R.id.text)).getText().toString().trim();
        String kind = "";
        // Takes the value of the first checked item. kind stays empty if nothing is checked, which
        // only matters for tab 3.
        for (int i = 0; i < holder.checkItems.size(); i++) {
            if (holder.checkItems.get(i).first) {
                // second is cast to Pair, and that Pair's own second is the value sent as kind.
                kind = (String) ((Pair) holder.checkItems.get(i).second).second;
                break;
            }
        }
        String description = holder.descriptionEdit.getText().toString().trim();

        String fullName = holder.usernameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(fullName)) {
            Toast.makeText(holder.controller.getAndroidContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String mobile = holder.mobileEdit.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            Toast.makeText(holder.controller.getAndroidContext(), "手机不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Expects eleven digits starting 13, 15 or 18. For example, 13812345678 and 18112345678
        // pass and 15412345678 does not.
        String MOBILE = "^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
        if (!Pattern.matches(MOBILE, mobile)) {
            Toast.makeText(holder.controller.getAndroidContext(), "非标准手机，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        String email = holder.emailEdit.getText().toString().trim();
        // Email is optional. An empty one skips the format check and is still sent as an empty
        // string.
        if (!StringUtils.isEmpty(email)) {
            String EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            if (!Pattern.matches(EMAIL, email)) {
                Toast.makeText(holder.controller.getAndroidContext(), "非标准邮箱，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        SpecialServiceFragment fragment = (SpecialServiceFragment) holder.controller;
        // Stays null for any index outside 0 to 4, such as -1, so nothing is sent and no dialog
        // appears.
        Observable<String> request = null;

        switch (holder.selectedIndex) {
            case 0:
                // Tab 0 requires both type and budget. Tabs 1 and 2 require only type and send no
                // budget.
                if (type.equals("请选择")) {
                    Toast.makeText(fragment.getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (budget.equals("请选择")) {
                    Toast.makeText(fragment.getActivity(), "请选择预算", Toast.LENGTH_SHORT).show();
                    return;
                }
                SpecialServiceModel model = (SpecialServiceModel) fragment.model;
                Map<String, String> params = new HashMap<String, String>();
                params.put("description", description);
                params.put("type", type);
                params.put("budget", budget);
                params.put("fullName", fullName);
                params.put("mobile", mobile);
                params.put("email", email);
                request = model.requestData("/service/addServiceSpecial", params);

                break;
            case 1:
                if (type.equals("请选择")) {
                    Toast.makeText(fragment.getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                model = (SpecialServiceModel) fragment.model;
                params = new HashMap<String, String>();
                params.put("description", description);
                params.put("type", String.valueOf(type));
                params.put("fullName", fullName);
                params.put("mobile", mobile);
                params.put("email", email);
                request = model.requestData("/service/addServiceExpert", params);

                break;
            case 2:
                if (type.equals("请选择")) {
                    Toast.makeText(fragment.getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                model = (SpecialServiceModel) fragment.model;
                params = new HashMap<String, String>();
                params.put("type", type);
                params.put("description", description);
                params.put("fullName", fullName);
                params.put("mobile", mobile);
                params.put("email", email);
                request = model.requestData("/service/addServiceBizPopularize", params);
                break;
            // Tab 3 sends the checked kind instead of type and description.
            case 3:
                if (StringUtils.isEmpty(kind)) {
                    Toast.makeText(fragment.getActivity(), "请选择我要成为类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                model = (SpecialServiceModel) fragment.model;
                params = new HashMap<String, String>();
                params.put("kind", String.valueOf(kind));
                params.put("fullName", fullName);
                params.put("mobile", mobile);
                params.put("email", email);
                request = model.requestData("/service/addServiceCoorporate", params);
                break;
            // Tab 4 has no selection requirement and sends only description and the contact
            // fields.
            case 4:
                // 小数据的时候
                model = (SpecialServiceModel) fragment.model;
                params = new HashMap<String, String>();
                params.put("description", description);
                params.put("fullName", fullName);
                params.put("mobile", mobile);
                params.put("email", email);
                request = model.requestData("/service/addServiceDecimals", params);

                break;
        }


        if (request != null) {
            // The show, success and error actions all get this same dialog.
            final BaseDialog dialog = DialogFactory.createLoadingDialog(fragment.getActivity());
            // Subscription starts on the main thread, where doOnSubscribe shows the dialog, and
            // then moves to the io scheduler for the request itself. The success and error actions
            // run on the main thread.
            request.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new ShowLoadingAction(fragment, dialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SendSuccessAction(fragment, dialog), new SendErrorAction(fragment, dialog));
        }
    }
}

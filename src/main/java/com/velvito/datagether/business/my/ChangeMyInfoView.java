/*
 * Builds the profile-edit screen from layout_change_my_info. initView gives the title bar a back
 * arrow on the left and a text-only save action on the right, then sets the label of each row.
 * registerListener attaches picker dialogs to the gender and field rows. Each row is a sub-layout
 * holding a name_tv label and a detail text view, and the static helpers read or write that detail
 * view so other classes in this package can reach it.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.ListDialog;
import com.velvito.datagether.view.TitleBar;

import java.util.Arrays;

public final class ChangeMyInfoView extends UIView {
    public ChangeMyInfoView(UIController fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.layout_change_my_info);
    }

    /**
     * Trims leading and trailing whitespace, so a row that holds only spaces reads as empty.
     */
    static String readText(View parent) {
        TextView detail = (TextView) parent.findViewById(R.id.detail);
        return detail.getText().toString().trim();
    }

    /**
     * Writes to the same R.id.detail child that readText reads, without trimming.
     */
    static void setItemValue(View parent, String detailText) {
        TextView detail = (TextView) parent.findViewById(R.id.detail);
        detail.setText(detailText);
    }

    /**
     * The dialog lists the items in array order. PickerItemClickListener receives that same array
     * and the target TextView, so the positions it gets line up with the listed entries.
     */
    static void showPickerDialog(ChangeMyInfoView infoView, TextView textView, String title, String[] items) {
        ListDialog dialog = new ListDialog(infoView.controller.getAndroidContext(), Arrays.asList(items));
        dialog.setTitle(title);
        dialog.setOnItemClickListener(new PickerItemClickListener(infoView, textView, items));
        dialog.show();
    }

    private static void setNameText(View parent, String nameText) {
        TextView name = (TextView) parent.findViewById(R.id.name_tv);
        name.setText(nameText);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        // The left slot gets an icon and no text, and the right slot below gets text only.
        // ProfileSaveClickListener handles taps on the right slot.
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new ChangeInfoBackListener(this));
        titleBar.setTitle("完善更多信息");
        titleBar.setRight(null, "保存");
        titleBar.setRightOnClickListener(new ProfileSaveClickListener(this));

        // Only each row's name_tv label is set here; the detail text is left for later writes
        // through setItemValue.
        setNameText(rootView.findViewById(R.id.myNickname), "姓名");
        setNameText(rootView.findViewById(R.id.myGender), "姓别");
        setNameText(rootView.findViewById(R.id.myPhone), "手机号");
        setNameText(rootView.findViewById(R.id.myEmail), "邮箱");
        setNameText(rootView.findViewById(R.id.myField), "从事领域");
        setNameText(rootView.findViewById(R.id.myJob), "工作单位");
        setNameText(rootView.findViewById(R.id.myJobTitle), "职务职称");
    }

    @Override
    public final void registerListener() {
        // Only the gender and field rows open pickers; the other rows get no click listener here.
        rootView.findViewById(R.id.myGender).setOnClickListener(new GenderPickerClickListener(this));
        rootView.findViewById(R.id.myField).setOnClickListener(new FieldPickerClickListener(this));
    }
}

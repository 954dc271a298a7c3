/*
 * Shows the personal screen and turns taps on its rows into screen launches.
 * PersonalFragment_ViewBinding attaches a click listener to each row that forwards the tapped view
 * to onClick. onClick switches on the view's id and starts the matching activity. The three RPC
 * rows open the same settings activity with slot 1, 2 or 3, and the agreement and privacy rows
 * open one rich-text screen with a title string and a key.
 */
package com.selverio.wallet.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseFragment;
import com.selverio.wallet.ui.AboutActivity;
import com.selverio.wallet.ui.ContactUsActivity;
import com.selverio.wallet.ui.FeedbackActivity;
import com.selverio.wallet.ui.MessageActivity;
import com.selverio.wallet.ui.RichTextActivity;
import com.selverio.wallet.ui.RpcSettingActivity;
import com.selverio.wallet.ui.ShareActivity;
import com.selverio.wallet.util.ClickGuard;

public class PersonalFragment extends BaseFragment {

    /**
     * Takes no arguments, so unlike TransactionsFragment this fragment needs no Bundle.
     */
    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * This id list and the switch cases must stay in step. An id listed only here reaches the
     * switch and matches no case, so nothing happens; an id handled only in the switch never gets
     * a listener.
     */
    @OnClick({R.id.shareLayout, R.id.messageLayout, R.id.rpcSetting1Layout, R.id.rpcSetting2Layout, R.id.rpcSetting3Layout, R.id.feedbackLayout, R.id.contactUsLayout, R.id.agreementLayout, R.id.privacyLayout, R.id.aboutLayout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareLayout://分享
                // Share has a second guard besides the debouncing listener: when
                // ClickGuard.isRapidClick returns true for this key, the tap is dropped before
                // ShareActivity starts.
                if (ClickGuard.isRapidClick(2131297245)) {
                    return;
                }
                ShareActivity.start(getActivity());
                break;
            case R.id.messageLayout://消息
                MessageActivity.start(getActivity());
                break;
            case R.id.rpcSetting1Layout://配置节点
                // All three RPC rows open RpcSettingActivity; only the slot number, 1, 2 or 3,
                // tells them apart.
                RpcSettingActivity.start(getActivity(), 1);
                break;
            case R.id.rpcSetting2Layout://配置节点
                RpcSettingActivity.start(getActivity(), 2);
                break;
            case R.id.rpcSetting3Layout://配置节点
                RpcSettingActivity.start(getActivity(), 3);
                break;
            case R.id.feedbackLayout://意见反馈
                FeedbackActivity.start(getContext());
                break;
            case R.id.contactUsLayout://联系我们
                ContactUsActivity.start(getActivity());
                break;
            case R.id.agreementLayout://用户协议
                // The title is read from string resources at tap time, and a fixed key,
                // "agreement" here and "privacy" below, is passed with it.
                RichTextActivity.start(getContext(), getContext().getString(R.string.user_agreement), "agreement");
                break;
            case R.id.privacyLayout://隐私条约
                RichTextActivity.start(getContext(), getContext().getString(R.string.user_privacy), "privacy");
                break;
            case R.id.aboutLayout://关于
                AboutActivity.start(getActivity());
                break;
        }
    }

}

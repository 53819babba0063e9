package com.garvilia.personalassistant.ui.privacy;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;

/**
 * Shows the user agreement, the second tab of PrivacyPolicyActivity, in the layout of the privacy policy.
 */
public class UserAgreementFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacypolicy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView infoText = view.findViewById(R.id.textview_privacy_content);
        infoText.setMovementMethod(new ScrollingMovementMethod());
        infoText.setText("用户协议\n" +
                "欢迎使用本软件。请您在使用前仔细阅读本协议，您使用本软件即表示同意本协议。\n" +
                "一、服务内容\n" +
                "本软件帮助您管理活动、收支记录、待办事项和笔记。您录入的数据保存在本机。\n" +
                "二、试用与付费\n" +
                "本软件可以免费试用30天。试用期满后，需要注册账户并订购服务才能继续使用，服务期限以订购时计算的到期日为准。\n" +
                "三、账户\n" +
                "您应妥善保管用户名和密码，并可设置安全电子邮箱用于找回密码。您可以在“设置”页面注销账户。\n" +
                "四、数据\n" +
                "请您定期备份数据。因设备损坏、卸载软件等原因造成的数据丢失，我们无法恢复。\n" +
                "五、协议的更新\n" +
                "我们可能会更新本协议，更新后的协议在软件中公布后生效。\n" +
                "");
    }
}

/*
 * Shows a fixed privacy policy text in a scrollable TextView inside a fragment. newInstance packs
 * two strings into the argument Bundle, and onCreate reads them back into fields. onCreateView
 * inflates the layout, and onViewCreated then looks up the text view in it and fills it, so the
 * text can only be set after inflation has run.
 */
package com.garvilia.personalassistant.ui.privacy;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;

public class PrivacyPolicyFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same constants, or the
     * values read back as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set only in onCreate when arguments exist; they stay null for a fragment built without
     * newInstance's bundle.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Stores the values through setArguments rather than constructor fields, so the framework can
     * hand them back when it re-creates the fragment; a null parameter is stored and read back as
     * null.
     */
    public static PrivacyPolicyFragment newInstance(String param1, String param2) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created with its plain constructor instead of
        // newInstance, so the fields are left unset in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; passing container still lets the layout's params resolve against it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_privacypolicy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // At this point getView() returns the view just passed in, so the lookup succeeds; the
        // cast expects the id to name a TextView in fragment_privacypolicy.
        TextView infoText = (TextView) getView().findViewById(R.id.textview_privacy_content);
        // Lets the TextView scroll its own content by dragging when the long text is taller than
        // the view, without a surrounding ScrollView.
        infoText.setMovementMethod(new ScrollingMovementMethod());
        // The whole policy is one hard-coded Chinese string, with "\n" separating paragraphs and
        // numbered sections; it is not read from string resources, so any wording change needs a
        // code edit and the text does not follow the device language.
        infoText.setText("世新助理隐私政策\n" +
                "发布日期：2022年5月13日\n" +
                "生效日期：2022年5月13日\n" +
                "我们将严格遵守法律法规要求采取相应的安全保护措施，致力于保护您的个人信息安全可控。示例开发商（或简称“我们”）制定本《世新助理隐私政策》（下称“本政策”/“本隐私政策”），帮助您充分了解在您使用我们产品和服务的过程中，我们会如何收集、使用、存储和保护您的个人信息以及您可以如何管理您的个人信息，以便您更好地作出适当的选择。\n" +
                "在您开始使用我们的产品和服务前，请您务必先仔细阅读和理解本政策，确保您充分理解和同意之后再开始使用。\n" +
                "您同意隐私政策表示您已了解应用提供的功能，以及功能运行所需的必要个人信息，并给予相应的收集使用授权。\n" +
                "一、适用范围\n" +
                "本政策适用于世新助理软件（包括但不限于PC版、IOS版、Android版等）。\n" +
                "除本政策说明的相关信息收集使用活动外，本政策为世新助理的所有产品与/或服务统一适用的通用内容，当您使用我们的任何产品与/或服务时，本政策即适用，但如该产品与/或服务单独设置了隐私条款/隐私协议的，单独的隐私条款/隐私协议优先适用;单独的隐私条款/隐私协议未提及的内容，适用本政策。 \n" +
                "二、信息收集及使用\n" +
                "在您使用我们的产品与/或服务时，为实现向您提供我们产品与/或服务的基本功能，您须授权我们收集、使用的必要的信息。\n" +
                "世新助理只收集用户电子邮箱地址，目的是为了帮助用户找回登录密码。如果用户在世新助理中没有设置安全电子邮箱，并不影响软件的正常使用，但是当用户忘记登录密码后将无法找回密码，因为安全电子邮箱是找回登录密码的唯一方式。\n" +
                "三、对外提供信息\n" +
                "我们不会与世新助理开发者或服务提供者以外的公司、组织和个人共享您的个人信息，但以下情况除外：\n" +
                "1)履行法定义务所必需的共享：我们可能会根据法律法规规定、诉讼、争议解决的必要，或按行政、司法机关依法提出的要求，以及其他法定义务履行的必需，共享您的个人信息。\n" +
                "2)取得您同意的情况下共享：获得您的明确同意后，我们会与其他方共享您的个人信息。\n" +
                "四、信息的存储\n" +
                "(一)存储期限\n" +
                "我们只会在达成本政策所述目的所需的期限内保留您的个人信息，除非法律有强制的留存要求。而我们判断前述期限的标准包括：\n" +
                "1)完成与您相关的服务目的、维护相应服务及业务记录、应对您可能的查询或投诉；\n" +
                "2)保证我们为您提供服务的安全和质量；\n" +
                "3)您是否同意更长的留存期间；\n" +
                "4)是否存在保留期限的其他特别约定。\n" +
                "在您的个人信息超出保留期限后，我们会根据适用法律的要求删除您的个人信息，或使其匿名化处理。\n" +
                "(二)存储位置\n" +
                "我们在中华人民共和国境内运营中收集和产生的个人信息，将存储在中国境内。\n" +
                "(三)存储安全\n" +
                "我们已采取符合业界标准、合理可行的安全防护措施保护您的信息，防止个人信息遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们会部署访问控制机制，尽力确保只有授权人员才可访问个人信息。\n" +
                "五、账户的注销\n" +
                "账户注销后，存储在服务器的用户名、密码、电子邮箱地址等数据将被永久删除。\n" +
                "用户不需要注册账户就可以试用本软件，如果在试用期间注册了账户而没有付费，则可以随时主动注销注册的账户，不影响试用。\n" +
                "订购服务的用户在服务到期之后可以在客户端中的“设置”页面注销账户。\n" +
                "对于订购服务到期之后6个月未续费的账户以及注册用户后未付费超过6个月的账户，我们会定期从服务器上注销这些账户。\n" +
                "账户注销后，本机录入的数据不受影响，依然存在。用户可以备份数据到其它设备，以后再重新注册账户并订购服务后可以用备份的数据文件还原数据。\n" +
                "六、权限获取及使用\n" +
                "为了满足世新助理软件备份数据和安装更新包等功能需要，软件在运行过程中需要获取以下权限:\n" +
                "1)读取存储卡中的内容权限\n" +
                "使用场景：应用备份本机数据时需要读取本机数据文件。\n" +
                "调用路径：应用首页->“我的”tab页->数据备份与还原。\n" +
                "2)安装应用包权限\n" +
                "使用场景：应用内检查有新版本后下载安装更新包。\n" +
                "调用路径：应用首页->“我的”tab页->设置->检查更新。\n" +
                "七、第三方SDK调用\n" +
                "世新助理是一款可以免费试用30天的收费软件，集成收费功能时调用了微信支付SDK，世新助理未将用户的隐私信息（如用户名、电子邮箱地址等）发送给微信支付SDK。调用微信支付SDK后，付款交易过程由微信支付SDK控制，交易结束后微信支付SDK将交易结果（付款成功或者付款失败）返回给世新助理，微信支付SDK返回的数据中不包含用户的隐私数据。\n" +
                "八、政策的更新\n" +
                "为给您带来更好的产品和服务体验，我们持续努力改进我们的产品、服务及技术。在新的服务及业务流程变更时，我们可能会更新我们的隐私政策，对于重大变更，我们还会提供更为显著的通知（包括我们会通过向您提供弹窗提示）。\n" +
                "本政策所指的重大变更包括但不限于：\n" +
                "1)产品的业务模式发生重大变化。如处理个人信息的目的、处理的个人信息类型、个人信息的使用方式；\n" +
                "2)业务调整、交易并购引起的隐私政策的主体变更，新主体接收方变更原先的处理目的、处理方式；\n" +
                "3)用户个人信息权利及其行使方式发生重大变化；\n" +
                "4)个人信息保护影响评估报告表明产品存在对个人权益有重大影响时。\n" +
                "");
    }
}

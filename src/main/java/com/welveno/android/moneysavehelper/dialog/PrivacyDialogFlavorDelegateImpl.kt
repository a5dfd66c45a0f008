/*
 * Builds the styled Chinese text shown in a privacy-consent dialog: a fixed title, a long body,
 * and a short line of links. The body and the link line both embed clickable spans that open the
 * service and policy URLs, using the two properties read once when the delegate is constructed.
 * The body alternates black 14dp heading lines with plain paragraphs, separated by block-space
 * spans sized from the screen density. Each text-building method assembles a
 * SpannableStringBuilder and returns an immutable SpannedString snapshot, so nothing appended
 * later can alter what the dialog already shows.
 */
package com.welveno.android.moneysavehelper.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.utils.UrlClickableSpan
import com.welveno.android.moneysavehelper.utils.UrlProvider
import com.welveno.android.utils.SpanUtils
import com.qmuiteam.qmui.span.QMUIBlockSpaceSpan
import org.koin.core.component.KoinComponent
import splitties.resources.color

class PrivacyDialogFlavorDelegateImpl : PrivacyDialogFlavorDelegate, KoinComponent {

    /**
     * Read once per instance and shared by getPrivacyContent and getPrivacyLinkText, so both texts
     * link to the same policy address for this delegate's lifetime.
     */
    val policyUrl = UrlProvider.policyUrl()

    /**
     * Same rule as policyUrl: fixed at construction and reused by both link spans for the service
     * agreement.
     */
    val serviceUrl = UrlProvider.serviceUrl()

    /**
     * Returns a constant string and does not read the context parameter.
     */
    override fun getPrivacyTitle(context: Context): CharSequence {
        return "用户协议和隐私政策"
    }

    /**
     * Appends segments in display order; a heading segment is followed by a newline, while each
     * bullet paragraph carries its own trailing newline.
     */
    override fun getPrivacyContent(context: Context): CharSequence {
        // Read on every call, so a value changed in the cache shows up the next time the dialog
        // text is built; it is placed between the "!" and ":" of the greeting line.
        val businessId = AdConfigCache.businessId
        // The SpannedString constructor copies both the characters and all attached spans out of
        // the builder, freezing the result. The "[space]" placeholders exist only to carry a
        // QMUIBlockSpaceSpan, whose size is converted from dp to whole pixels by truncation: at
        // density 2.75, 4 * 2.75 = 11.0 becomes 11 px, and the final 8 dp gap becomes 22 px.
        // Headings use AbsoluteSizeSpan with dip set to true, so 14 is scaled as dp rather than
        // raw pixels.
        return SpannedString(
            SpannableStringBuilder()
                .append(
                    SpanUtils.makeSpan(
                        "欢迎您使用" + context.resources.getString(R.string.app_name) + "!" + businessId + ":",
                        ForegroundColorSpan(context.getColor(R.color.black)),
                        AbsoluteSizeSpan(14, true)
                    )
                )
                .append("\n")
                .append("我们将通过")
                .append(
                    SpanUtils.makeSpan(
                        "《服务协议》",
                        UrlClickableSpan(
                            serviceUrl,
                            context.color(R.color.primaryBlue),
                            "服务协议"
                        )
                    )
                )
                .append("和")
                .append(
                    SpanUtils.makeSpan(
                        "《隐私协议》",
                        UrlClickableSpan(
                            policyUrl,
                            context.color(R.color.primaryBlue),
                            "隐私协议"
                        )
                    )
                )
                .append("帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。\n")
                .append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                .append(
                    SpanUtils.makeSpan(
                        "现向您做如下说明:",
                        ForegroundColorSpan(context.getColor(R.color.black)),
                        AbsoluteSizeSpan(14, true)
                    )
                )
                .append("\n")
                .append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                .append("* 我们会申请系统收集设备信息、日志信息:其中包括: 安卓ID 、应用列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、IMSI信息、地理位置。用于统计APP的使用情况、定位错误问题和不断提供APP稳定性、安全性;\n")
                .append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                .append("* 我们会尽力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n")
                .append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                .append("* 您可以访问、更正、删除您的个人信息，我们提供意见反馈功能入口。如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。\n")
                .append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((4 * context.resources.displayMetrics.density).toInt())
                    )
                )
                .append(
                    SpanUtils.makeSpan(
                        context.resources.getString(R.string.app_name) + "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解:",
                        ForegroundColorSpan(context.getColor(R.color.black)),
                        AbsoluteSizeSpan(14, true)
                    )
                )
                .append("\n")
                .append(
                    SpanUtils.makeSpan(
                        "[space]",
                        QMUIBlockSpaceSpan((8 * context.resources.displayMetrics.density).toInt())
                    )
                )
                .append("* 我们会申请存储空间权限信息，申请该权限是为了获取缓存信息，实现应用软件功能；\n")
        )
    }

    /**
     * Builds only the lead-in phrase plus the two clickable agreement titles, matching the link
     * spans used in the body text; the strictMode argument is not read here.
     */
    override fun getPrivacyLinkText(context: Context, strictMode: Boolean): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder
            .append("查看完整版")
            .append(
                SpanUtils.makeSpan(
                    "《服务协议》",
                    UrlClickableSpan(
                        serviceUrl,
                        context.color(R.color.primaryBlue),
                        "服务协议"
                    )
                )
            )
            .append("和")
            .append(
                SpanUtils.makeSpan(
                    "《隐私协议》",
                    UrlClickableSpan(
                        policyUrl,
                        context.color(R.color.primaryBlue),
                        "隐私协议"
                    )
                )
            )
        // valueOf makes a new SpannedString because the builder is not already one, so the caller
        // receives a copy detached from the mutable builder.
        return SpannedString.valueOf(spannableStringBuilder)
    }
}

// Stand-in for the ad SDK's params of its drive and welfare ads.
package cn.callalin.android.sdk.advert.ad.bbx

data class DriveParams(val title: String?)

data class WelfareParams(val title: String?)

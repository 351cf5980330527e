package com.belrenor.vdapi.model

/** The home data's banner block (HomeData.Highlight_banners); none of its members is read. */
class BannerHomeItem

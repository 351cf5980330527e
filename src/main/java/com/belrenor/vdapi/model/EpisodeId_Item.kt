package com.belrenor.vdapi.model

/** The body of the watch-later request: the episode to add. */
class EpisodeId_Item(var episode_id: Int)

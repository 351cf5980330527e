// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): the SDK's built-in
// controls. The stand-in has none to show; the app sets null to use its own controls.
package com.brightcove.player.mediacontroller;

public class BrightcoveMediaController {
}

package com.renmetix.settv.Common;

import com.renmetix.settv.common.Logger;

/**
 * The older code's name for the app's log helper; the methods are those of {@link Logger}.
 */
public class LogUtils extends Logger {
}

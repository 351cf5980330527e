package com.renmetix.settv.ui;

import androidx.fragment.app.Fragment;

/**
 * The page of one side-menu item (arguments Configs.Bundle_key = the MenuItem,
 * Configs.Bundle_key_MenuId = its id). Not written yet: an empty page.
 */
public class SharedMainFT extends Fragment {
}

package app.host

import androidx.fragment.app.Fragment

// The screen a language list belongs to.
class LanguageHost(val fragment: Fragment)

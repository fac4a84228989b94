package com.calvetec.optimization.privacy

// The settings screen is one class; the handlers in this package know it by these two names.
typealias OPWTIMIZP = com.lc.battery.optimization.privacy.AccountSettingsActivity
typealias AccountSettingsActivity = com.lc.battery.optimization.privacy.AccountSettingsActivity

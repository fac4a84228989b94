package com.ixridex.ui.callbacks

// The fragment's data, adapters and handlers, which live in com.garberia.uuudfa.callbacks and com.app.wardrobe.ui.
typealias ImageItem = com.garberia.uuudfa.callbacks.ImageItem
typealias SelectableTextAdapter = com.garberia.uuudfa.callbacks.SelectableTextAdapter
typealias ClickableImageAdapter = com.garberia.uuudfa.callbacks.ClickableImageAdapter
typealias ShangyiTabHandler = com.garberia.uuudfa.callbacks.ShangyiTabHandler
typealias PeishiTabHandler = com.garberia.uuudfa.callbacks.PeishiTabHandler
typealias XieziTabHandler = com.garberia.uuudfa.callbacks.XieziTabHandler
typealias OPWTIMJCXClosure6 = com.garberia.uuudfa.callbacks.OPWTIMJCXClosure6
typealias OPWTIMJCXClosure8 = com.garberia.uuudfa.callbacks.OPWTIMJCXClosure8
typealias OPWTIMJCXClosure9 = com.garberia.uuudfa.callbacks.OPWTIMJCXClosure9
typealias PermissionHandler = com.garberia.uuudfa.callbacks.PermissionHandler
typealias ChoosePictureActivity = com.garberia.uuudfa.callbacks.ChoosePictureActivity
typealias OPWTIMJCXClosure2 = com.app.wardrobe.ui.OPWTIMJCXClosure2
typealias OPWTIMJCXClosure3 = com.app.wardrobe.ui.OPWTIMJCXClosure3
typealias OPWTIMJCXClosure4 = com.app.wardrobe.ui.OPWTIMJCXClosure4

// The capture entry opens nothing after its ad gate.
typealias PickerCallback = com.garberia.uuudfa.callbacks.OPWTIMJCXClosure7

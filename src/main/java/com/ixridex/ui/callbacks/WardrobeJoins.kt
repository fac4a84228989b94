/*
 * Maps the simple names used by the wardrobe fragment's package onto classes kept elsewhere. An
 * alias adds no type: ImageItem here is the same class as in com.garberia.uuudfa.callbacks, so
 * values pass between the packages unchanged. Moving a target class needs only its line here
 * changed.
 */
package com.ixridex.ui.callbacks

// The fragment's data, adapters and handlers, which live in com.garberia.uuudfa.callbacks and com.app.wardrobe.ui.
typealias ImageItem = com.garberia.uuudfa.callbacks.ImageItem
typealias SelectableTextAdapter = com.garberia.uuudfa.callbacks.SelectableTextAdapter
typealias ClickableImageAdapter = com.garberia.uuudfa.callbacks.ClickableImageAdapter
typealias ShangyiTabHandler = com.garberia.uuudfa.callbacks.ShangyiTabHandler
typealias PeishiTabHandler = com.garberia.uuudfa.callbacks.PeishiTabHandler
typealias XieziTabHandler = com.garberia.uuudfa.callbacks.XieziTabHandler
typealias TaozhuangTabHandler = com.garberia.uuudfa.callbacks.TaozhuangTabHandler
typealias CategoryItemClickListener = com.garberia.uuudfa.callbacks.CategoryItemClickListener
typealias WaitaoTabHandler = com.garberia.uuudfa.callbacks.WaitaoTabHandler
typealias PermissionHandler = com.garberia.uuudfa.callbacks.PermissionHandler
typealias ChoosePictureActivity = com.garberia.uuudfa.callbacks.ChoosePictureActivity
/**
 * AddClothingClickListener is aliased the same way in com.garberia.uuudfa.callbacks, so both
 * packages name one class.
 */
typealias AddClothingClickListener = com.app.wardrobe.ui.AddClothingClickListener
typealias WardrobeItemClickListener = com.app.wardrobe.ui.WardrobeItemClickListener
typealias XiazhuangTabHandler = com.app.wardrobe.ui.XiazhuangTabHandler

// The capture entry opens nothing after its ad gate.
typealias PickerCallback = com.garberia.uuudfa.callbacks.PickerCallback

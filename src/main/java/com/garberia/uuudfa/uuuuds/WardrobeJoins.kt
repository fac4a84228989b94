package com.garberia.uuudfa.uuuuds

// Names the import screen's handlers use for classes of com.garberia.uuudfa.callbacks.
typealias OPWTIMIZT = com.garberia.uuudfa.callbacks.ChoosePictureActivity

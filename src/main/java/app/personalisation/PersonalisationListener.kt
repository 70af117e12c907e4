package app.personalisation

// Told after a personalisation row is ticked or unticked (ClickListener kind 3 invokes it).
typealias PersonalisationListener = () -> Unit

package app.data.repository

// Registered as a singleton by QueryConfigurer; nothing reads from it yet
class ImageItem

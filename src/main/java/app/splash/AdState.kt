package app.splash

// Where the splash's remote-config fetch stands: not done, fetched, or failed.
enum class AdState { NULL, TRUE, FALSE }

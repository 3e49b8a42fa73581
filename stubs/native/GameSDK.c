/* Stand-in for the SDK's native library GameSDK: startCotext only loads it. */
int game_sdk_loaded(void) { return 1; }

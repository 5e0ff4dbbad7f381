/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec: an empty library, so that System.loadLibrary finds it. */

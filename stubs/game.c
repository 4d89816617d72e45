/* Stand-in for the game's native library, libgame.so: the game's native code is not here. The
   activity's static block only needs a library of this name to load. */

package me.cyrilor.sumoblock;

/**
 * The one state of the match; written on the server thread and read by the plugin's own threads.
 */
public enum GameState {
	WAITING, COUNT_DOWN, IN_GAME, FINISHING;
	
	/**
	 * Null until the first setState; isState is then false for all four.
	 */
	private static volatile GameState state;
	
	public static void setState(GameState newState) {
		state = newState;
	}
	
	public static boolean isState(GameState check) {
		return state == check;
	}
}

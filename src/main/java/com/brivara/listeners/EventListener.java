package com.brivara.listeners;

	/* a very basic callback / event listener pattern */
	public interface EventListener {
		/**
		 * The meaning of args depends on the event code; parsers send 102 for results and 104 with
		 * -1 and a message for errors.
		 */
		public void onEvent(int event,Object ... args);
	}

// Stand-in for NeoForge's Dist (host program, not rebuilt).
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}

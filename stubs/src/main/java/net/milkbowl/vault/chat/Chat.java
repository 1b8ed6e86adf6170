// Stand-in for Vault: the chat service, which the plug-ins declare and never call.
package net.milkbowl.vault.chat;

public abstract class Chat {
}

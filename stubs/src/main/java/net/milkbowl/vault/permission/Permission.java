// Stand-in for Vault: the permission service, which the plug-ins declare and never call.
package net.milkbowl.vault.permission;

public abstract class Permission {
}

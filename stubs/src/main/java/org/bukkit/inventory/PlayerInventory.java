// Stand-in for the game server's API, written for this project: not the real server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

	private final List<ItemStack> items = new ArrayList<>();
	private ItemStack[] armor = new ItemStack[4];

	public void clear() {
		items.clear();
	}

	public void addItem(ItemStack... add) {
		items.addAll(Arrays.asList(add));
	}

	/** The first item; the stand-in's players hold that one. */
	public ItemStack getItemInHand() {
		return items.isEmpty() ? null : items.get(0);
	}

	public void setArmorContents(ItemStack[] armor) {
		this.armor = armor == null ? new ItemStack[4] : armor;
	}

	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

	@Override
	public String toString() {
		return items + " armor " + Arrays.toString(armor);
	}
}

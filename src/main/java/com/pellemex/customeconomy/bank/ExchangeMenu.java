/*
 * Offers item-for-item exchange deals: a one-button menu opens a paged list of deal strings, and
 * clicking a deal opens a confirm menu with confirm, deal and cancel buttons. A deal string holds
 * four dash-separated fields: source material, source amount, result material and result amount.
 * Confirming parses the string, counts the player's plain source items and free slots, takes the
 * source items at once and schedules the result items in stacks of 64. Cancel returns to a new
 * list built from a fresh copy of the stored deals.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.PlayerUtil;
import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.lib.fo.menu.button.Button;
import com.pellemex.customeconomy.lib.fo.menu.button.ButtonMenu;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ExchangeMenu extends Menu {
    private final Button dealsButton;

    /**
     * Builds a new menu, so the deal list and counter are read again rather than reused from this
     * instance.
     */
    @Override
	public Menu newInstance() {
		return new ExchangeMenu();
	}

    public ExchangeMenu() {
        setTitle("Exchange Deals");

        // The deal list comes from the store's copy and the count in the lore from the registry's
        // counter; both are captured here, so they reflect the state when this menu was built.
        this.dealsButton = new ButtonMenu(
            new ExchangeListMenu(
                ExchangeDealStore.getInstance().getDealsCopy()),
                ItemCreator.of(CompMaterial.MINECART,
                "Click To View Exchange Deals","",
                "There Are Currently "+ExchangeDealRegistry.getInstance().getCounter()+" Exchange Deals"));
        


    }
    
    @Override
    public ItemStack getItemAt(int slot) {
        // Only the centre slot holds a button; every other slot is empty.
        if(slot == getCenterSlot()) return this.dealsButton.getItem();

        return null;
    }

    /**
     * Paged list whose entries are the raw deal strings; each is drawn through
     * createCompleteDealIcon, and a click opens the confirm menu for that string.
     */
    private class ExchangeListMenu extends MenuPagged<String> {

        

        protected ExchangeListMenu(Iterable<String> pages) {
            super(ExchangeMenu.this, pages, true);
            setTitle("Exchange Deals");
        }
        
        protected ItemStack buildItem(String deal) {
            return InventoryItems.createCompleteDealIcon(deal);
        }

        /**
         * The click type is ignored; every click opens the confirmation.
         */
        protected void openDealMenu(Player player, String deal, ClickType type) {
            new ExchangeConfirmMenu(deal).displayTo(player);
        }

        @Override
        protected void onPageClick(Player player, String item, ClickType click) {
            openDealMenu(player, item, click);
        }

        @Override
        protected ItemStack convertToItemStack(String item) {
            return buildItem(item);
        }

        private class ExchangeConfirmMenu extends Menu {

            private final Button confirmButton;
            private final Button cancelButton;
            private final Button dealButton;

            public ExchangeConfirmMenu(final String deal) {
                // The parent is the outer exchange menu, not this list.
                super(ExchangeMenu.this, true);
                setTitle("Confirm Deal");

                this.dealButton = Button.makeDummy(InventoryItems.createConfirmDealCreator(deal));

                // Cancel builds a new list from a fresh copy of the deals rather than reopening
                // the old one.
                this.cancelButton = new ButtonMenu(new ExchangeListMenu(ExchangeDealStore.getInstance().getDealsCopy()), InventoryItems.createGlassButton(CompColor.RED,
                "&cCancel",
                "",
                "This Will Cancel",
                "This Exchange Deal",
                "",
                "Click To Cancel Confirm This Exchange Deal").build().make());

                this.confirmButton = new Button() {

                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                        // For example "DIAMOND-2-EMERALD-5" gives 2 of the first material for 5 of
                        // the second; fields 1 and 3 must parse as integers.
                        final String[] arguments = deal.split("-");

                        final Material srcMat = CompMaterial.fromString(arguments[0]).getMaterial();
                        final int srcAmt = Integer.parseInt(arguments[1]);
                        
                        final Material endMat = CompMaterial.fromString(arguments[2]).getMaterial();
                        final int endAmt = Integer.parseInt(arguments[3]);

                        final PlayerInventory inventory = player.getInventory();
                        // Free slots are counted over indices 0 to 35, and each is assumed to hold
                        // 64, so 100 result items need two free slots. Slots are counted before
                        // the source items are removed.
                        int emptySlots = 0;

                        // Only source stacks without item meta are counted, so renamed or
                        // otherwise customised stacks of that material do not pay for the deal.
                        // When space suffices but items fall short, the error reports the
                        // shortfall; for example 10 required and 4 held gives 6.
                        int matchedAmount = 0;

                        for(int i = 0; i < 36; i++) {
                            final ItemStack subStack = inventory.getItem(i);
                            
                            // Check
                            if(subStack != null && subStack.getType() != Material.AIR) {
                                if(subStack.getType() == srcMat) {
                                    // Increase amount
                                    if(!subStack.hasItemMeta()) {
                                        matchedAmount+=subStack.getAmount();
                                    }
                                    
                                }

                            } else {
                                // Empty
                                emptySlots++;
                            }
                        }

                        // Check if can deal
                        if(emptySlots != 0 && player.getInventory().firstEmpty() != -1 && emptySlots * 64 >= endAmt && matchedAmount >= srcAmt) {
                            // Exchanging
                            final ItemStack srcItem = ItemCreator.of(CompMaterial.fromMaterial(srcMat)).build().make();
                            // One ItemStack is reused for every result chunk. Source items are
                            // taken right away, while the result stacks are added by a later
                            // scheduled task, and the success message below is sent before that
                            // task runs.
                            final ItemStack endItem = ItemCreator.of(CompMaterial.fromMaterial(endMat)).build().make();


                            // Remove source item
                            InventoryItems.removeCompItems(player, CompMaterial.fromMaterial(srcItem.getType()), srcAmt);
                            
                            // Add end items
                            Common.runLater(() -> {
                                // Set a counter
                                int amount = endAmt;

                                // Repeat
                                while(amount != 0) {
                                    // Hands over the result in stacks of at most 64; for example
                                    // 100 gives 64 and then 36.
                                    if(amount >= 64) {
                                        // Remove amount
                                        amount -= 64;

                                        // Set amount
                                        endItem.setAmount(64);
                                    } else {
                                        // Set at remaining amount
                                        endItem.setAmount(amount);

                                        // Remove all
                                        amount = 0;
                                    }

                                    // Give this stack
                                    PlayerUtil.addItems(player.getInventory(), endItem);
                                }
                            });

                            // Update
                            player.updateInventory();

                            // Send Success Message
                            Messenger.success(player, Messages.Exchange.tradeMessage(srcMat, srcAmt, endMat, endAmt));
                            
                        } else {
                            // Check if has enough space
                            if(emptySlots != 0 && player.getInventory().firstEmpty() != -1 && emptySlots * 64 >= endAmt) {
                                // Has Space Dumbass
                                
                            
                                // Send error for amount missing, see adding
                                Messenger.error(player, Messages.Exchange.Quantity.quantityMessage(srcMat, srcAmt-matchedAmount).replaceAll("%item%", EconomyFormat.formatMaterial(srcMat)).replaceAll("%amount%", String.valueOf(srcAmt - matchedAmount)));

                            } else {
                                // No Space Dumbass!! :/
                                Messenger.error(player, Messages.Exchange.Quantity.getInventoryFull());
                            }

                            // Close inventory
                            player.closeInventory();
                        }
                    }

                    // Splits the deal string again to describe both sides of the trade on the
                    // icon.
                    @Override
                    public ItemStack getItem() {
                        // Details
                        final String[] arguments = deal.split("-");

                        return InventoryItems.createGlassButton(CompColor.GREEN,
                        "&aConfirm",
                        "",
                        "This Will Complete",
                        "This Exchange Deal",
                        "",
                        "You Will Exchange "+EconomyFormat.prettifyName(arguments[0])+" x"+arguments[1],
                        "In Return You Will Receive "+EconomyFormat.prettifyName(arguments[2])+" x"+arguments[3],
                        "Click To Complete This Exchange Deal").build().make();
                    }
                    
                };
            }

            @Override
            public ItemStack getItemAt(int slot) {
                // Confirm and cancel sit three slots either side of the centre, with the deal icon
                // in the centre.
                if(slot == getCenterSlot() - 3) return this.confirmButton.getItem();
                if(slot == getCenterSlot()) return this.dealButton.getItem();
                else if(slot == getCenterSlot() + 3) return this.cancelButton.getItem();

                return null;
            }
            
        }
    }

    
}

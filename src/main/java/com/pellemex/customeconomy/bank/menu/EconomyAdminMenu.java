/*
 * Builds a tree of inventory menus for running the economy: a root menu leads to the sell and buy
 * price lists, the exchange deals, and a player panel for accounts and global settings. Each
 * submenu is an inner class whose constructor passes its enclosing menu to the Menu base as its
 * parent, and many children are built eagerly inside their parent's constructor. Draft values such
 * as a chosen material, price, amount or target player are kept in fields of the menu being
 * edited. Chat prompts write those fields while they validate input, and when the conversation
 * ends they show a new menu built from the fields. Stored data changes through singleton stores,
 * EconomySettings and EconomyAccount, called from click handlers or prompt validation.
 */
package com.pellemex.customeconomy.bank.menu;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.EconomyType;
import com.pellemex.customeconomy.bank.BuyItemStore;
import com.pellemex.customeconomy.bank.BuyPriceData;
import com.pellemex.customeconomy.bank.EconomyFormat;
import com.pellemex.customeconomy.bank.EconomyLocalization;
import com.pellemex.customeconomy.bank.EconomySettings;
import com.pellemex.customeconomy.bank.ExchangeDeal;
import com.pellemex.customeconomy.bank.ExchangeDealRegistry;
import com.pellemex.customeconomy.bank.ExchangeDealStore;
import com.pellemex.customeconomy.bank.InventoryItems;
import com.pellemex.customeconomy.bank.MaterialValidator;
import com.pellemex.customeconomy.bank.SellItemStore;
import com.pellemex.customeconomy.bank.SellPriceData;
import com.pellemex.customeconomy.bank.messages.Messages;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.conversation.SimpleConversation;
import com.pellemex.customeconomy.lib.fo.conversation.SimplePrompt;
import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.lib.fo.menu.button.Button;
import com.pellemex.customeconomy.lib.fo.menu.button.ButtonConversation;
import com.pellemex.customeconomy.lib.fo.menu.button.ButtonMenu;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.model.HookManager;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.conversations.ConversationAbandonedEvent;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Root menu of 27 slots (three rows) with one button per admin area: the sell/buy editor, the
 * exchange deal editor and the player admin panel.
 */
public class EconomyAdminMenu extends Menu{


    /**
     * Set once in the constructor; getItemAt reads them to get each button's icon for its slot.
     */
    private final Button sellBuyButton;
    private final Button playerAdminButton;
    private final Button exchangeDealsButton;

    /**
     * The two ButtonMenu buttons are given menus that are already built. Constructing the root
     * therefore also runs the SellBuyMenu and ExchangeDealsMenu constructors, which build their
     * own children and read the sell, buy and deal stores. The player entry is an anonymous
     * Button, so its menu is created at click time instead.
     */
    public EconomyAdminMenu() {
        this.setTitle("Economy Admin Menu");
        this.setSize(27);

        this.sellBuyButton = new ButtonMenu( new SellBuyMenu(),
                ItemCreator.of(CompMaterial.EMERALD,
                        "Manage Sell/Buy Panel",
                        "",
                        "Click To Manage",
                        "Sell/Buy Config"
                ));

        this.exchangeDealsButton = new ButtonMenu(new ExchangeDealsMenu(),
                ItemCreator.of(CompMaterial.MINECART,
                "Manage Exchange Deals",
                "Click To Manage",
                "Exchange Deals"
        ));


        // A new PlayerAdminMenu is built on every click. Its constructor reads EconomySettings, so
        // the settings panel under it starts from the values current at the moment of the click,
        // not from when the root was built.
        this.playerAdminButton = new Button() {

            @Override
            public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                new PlayerAdminMenu().displayTo(player);
            }

            @Override
            public ItemStack getItem() {
                // The four lore lines go into a collection and are passed to the builder in one
                // lores call, which gives the multi-line description under the book's name.
                final Collection<String> lore = new ArrayList<>();

                lore.add("Click To Enter Player");
                lore.add("Admin Panel. Here You Can");
                lore.add("Configure General Player Settings");
                lore.add("And Edit Player's Balance or Tokens");

                return ItemCreator.of(CompMaterial.WRITABLE_BOOK)
                        .name("Player Admin Panel")
                        .lores(lore)
                        .build()
                        .make();
            }
        };

    }

    /**
     * Puts the sell/buy entry three slots left of the centre, the exchange entry on the centre and
     * the player entry three slots right of it. Every other slot gets null.
     */
    @Override
    public ItemStack getItemAt(int slot) {
        if (slot == getCenterSlot() -3)
            return sellBuyButton.getItem();
        if (slot == getCenterSlot())
            return exchangeDealsButton.getItem();
        if (slot == getCenterSlot() + 3)
            return playerAdminButton.getItem();

        return null;
    }


    /**
     * Tells an exchange prompt which half of the deal being drafted it writes: FROM is the
     * material players give up, TO is the material they receive.
     */
    public enum ExchangeSide {
        TO,
        FROM
    }

    /**
     * Second-level menu with a dark green wool button for the sell list and a dark red one for the
     * buy list. Its constructor builds EditSellMenu and EditBuyMenu straight away, and each of
     * those reads its store's item list while it is constructed.
     */
    public final class SellBuyMenu extends Menu{

        private final Button editSellButton;
        private final Button editBuyButton;

        private SellBuyMenu() {
            // Passing EconomyAdminMenu.this makes the root the parent of this menu.
            super(EconomyAdminMenu.this);
            this.setTitle("Manage Buy/Sell");
            this.setSize(27);


            this.editSellButton = new ButtonMenu(new EditSellMenu(),
                    InventoryItems.createWoolButton(CompColor.DARK_GREEN,
                            "Manage Sell Price Config",
                            new String[]{" ",
                            "Click To Manage",
                            "Sell Config"}
                    ));

            this.editBuyButton = new ButtonMenu(new EditBuyMenu(),
                    InventoryItems.createWoolButton(CompColor.DARK_RED,
                            "Manage Buy Price Config",
                            new String[]{" ",
                            "Click To Manage",
                            "Buy Config"}
                    ));

        }

        /**
         * The centre slot stays empty; the sell and buy buttons sit three slots to either side of
         * it.
         */
        @Override
        public ItemStack getItemAt(int slot) {
            if (slot == getCenterSlot() -3)
                return editSellButton.getItem();
            if (slot == getCenterSlot() + 3)
                return editBuyButton.getItem();

            return null;
        }

        /**
         * Hub for the sell list with add, edit and remove entries. The store's item list is read
         * once in the constructor, and that same list object is handed to the edit and remove
         * pages. The add and remove flows afterwards either open a newly built EditSellMenu or
         * call getItemStacks again, so they show the updated store contents.
         */
        public final class EditSellMenu extends Menu{

            SellItemStore config;
            List<ItemStack> sellItems;

            private final Button addButton;
            private final Button editButton;
            private final Button removeButton;

            /**
             * Gives a freshly built EditSellMenu, which reads the store list again, whenever the
             * menu framework asks this menu for a new instance of itself.
             */
            @Override
            public Menu newInstance() {
                return new EditSellMenu();
            }

            public EditSellMenu() {
                super(SellBuyMenu.this);

                config = SellItemStore.getInstance();
                // sellItems is the list that both the edit page and the remove page page through;
                // the price-edit prompt reopens its page with this same list.
                sellItems = config.getItemStacks();

                this.setTitle("Edit Sell");
                this.setSize(27);

                // AIR and 0 are the "nothing chosen yet" values that the add flow tests for, so
                // the add menu first opens with no material and no price.
                this.addButton = new ButtonMenu( new AddSellItemMenu(CompMaterial.AIR, 0),
                        InventoryItems.createWoolButton(CompColor.DARK_GREEN,
                            "Add",
                            new String[]{"",
                            "Add An Item To",
                            "The Sell List"}
                    ).build().make());

                // Both pages receive the list read a few lines above; on screen each entry's price
                // is looked up per item from SellPriceData rather than carried in the list.
                this.editButton = new ButtonMenu(new EditSellItemMenu(sellItems),
                        ItemCreator.of(CompMaterial.WRITABLE_BOOK,
                                "Edit",
                                "",
                                "Edit An Item's",
                                "Sell Price").build().make());

                this.removeButton = new ButtonMenu(new RemoveSellItemMenu(sellItems),
                        ItemCreator.of(CompMaterial.LAVA_BUCKET,
                        "Remove",
                        "",
                        "Remove An Item",
                        "From The Sell List").build().make());

            }

            @Override
            public ItemStack getItemAt(int slot) {
                if (slot == getCenterSlot() -3)
                    return addButton.getItem();
                if (slot == getCenterSlot())
                    return editButton.getItem();
                if (slot == getCenterSlot() + 3)
                    return removeButton.getItem();

                return null;
            }

            /**
             * Draft editor for one new sell entry. It holds a material and a price, where AIR and
             * 0 mean unset. The button icons read the draft through the getters each time getItem
             * runs. Prompts and the inventory picker update the draft and then show a new
             * AddSellItemMenu built from it, which is how the icons are refreshed.
             */
            public class AddSellItemMenu extends Menu{

                private final Button materialButton;
                private final Button infoButton;
                private final Button priceButton;
                private final Button addItemButton;

                /**
                 * AIR marks an unset material; the price, info, material and add buttons all
                 * branch on this comparison.
                 */
                private CompMaterial material;

                /**
                 * Zero marks an unset price. Every other value counts as set, including a negative
                 * one, because the price prompt accepts any number that parses.
                 */
                private double price;

                @Override
                public Menu newInstance() {
                    return new AddSellItemMenu(CompMaterial.AIR, 0);
                }

                public AddSellItemMenu(CompMaterial material, double price) {

                    super(EditSellMenu.this, true);

                    this.material = material;
                    this.price = price;


                    this.setTitle("Add Item Config");
                    this.setSize(27);

                    // Saves the draft to the sell store only when both parts are set. Otherwise
                    // the player gets the missing-material error message and the menu stays as it
                    // is.
                    this.addItemButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                            final SellItemStore store = SellItemStore.getInstance();

                            // Both tests must pass. For example, STONE with a price of 0 is
                            // rejected here, while STONE at 2.5 is saved.
                            if (getPrice() != 0 && getMaterial() != CompMaterial.AIR) {
                                store.addMaterialWithPrice(player, getMaterial(), getPrice());

                                // A new EditSellMenu is shown instead of the parent instance, so
                                // its constructor fetches the store list again and the new entry
                                // shows up on the edit and remove pages.
                                new EditSellMenu().displayTo(player);

                            } else
                                Messenger.error(player, Messages.Economy.SellList.Price.PriceItem.getMissingMaterial());

                        }

                        @Override
                        public ItemStack getItem() {
                            final String addItem = "Add Item To List";
                            // With this pattern 1234.5 is shown as "1,234.50". Because the pattern
                            // has no required integer digit, 0 would come out as ".00", which is
                            // why the lore lines write a zero price as a fixed "0.00".
                            DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

                            // A fully set draft shows as green wool listing the material and
                            // price. Otherwise a barrier appears, and its two hint lines depend on
                            // the material first: with no material they ask for one, and with a
                            // material but no price they ask for the price.
                            return (getMaterial() != CompMaterial.AIR && getPrice() != 0) ?
                                    InventoryItems.createWoolButton(CompColor.DARK_GREEN,
                                            addItem,
                                            new String[]{"Material: " + getMaterial().toString(),
                                            "Sell Price: $ " + (getPrice() == 0 ? "0.00" : decimalFormat.format(getPrice())),
                                            getPrice() != 0 ? "Item Is Ready To Be Added" : "Item Is Missing A Price"}).build().make() :
                                    ItemCreator.of(CompMaterial.BARRIER,
                                            addItem,
                                            "Not Setup",
                                            getMaterial() == CompMaterial.AIR ? "Setup Material First" : "Setup The Sell Price",
                                            getMaterial() == CompMaterial.AIR ? "Item Is Missing A Material" : "Item Is Missing Sell Price"
                                            ). build().make();

                        }
                    };

                    // A right click starts the material name prompt and a left click opens a
                    // picker of the player's own inventory items. Other click types do nothing.
                    this.materialButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            if (clickType == ClickType.RIGHT) {
                                new SellMaterialPrompt().show(player);
                            } else if (clickType == ClickType.LEFT) {
                                // Empty inventory slots show up as null in getContents and are
                                // skipped. contains uses ItemStack.equals, which also compares
                                // amounts, so a stack of 64 stone and a stack of 32 stone both
                                // appear as separate entries, while two identical stacks appear
                                // once.
                                final List<ItemStack> items = new ArrayList<>();

                                for (final ItemStack item : player.getInventory().getContents())
                                    if (item != null && item.getType() != null && !items.contains(item))
                                        items.add(item);

                                new SelectSellMaterialMenu(items).displayTo(player);
                            }
                        }

                        @Override
                        public ItemStack getItem() {
                            // The current material is compared by name with "air" so that an unset
                            // draft reads "Not Setup" instead of AIR.
                            return InventoryItems.createWoolButton(CompColor.DARK_GREEN,
                                    "Selected Material",
                                    new String[]{"",
                                    "Current Material: " + ( getMaterial().toString().equalsIgnoreCase("air") ? "Not Setup" : getMaterial().toString()),
                                    "",
                                    "Right Click: Conversation",
                                    "Left Click: Select Item From Inventory"}
                            ).build().make();
                        }
                    };

                    // A display-only summary, since its click handler is empty. It shows the
                    // chosen material as its own icon, or a barrier while the material is unset.
                    this.infoButton = new Button() {

                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                        }

                        @Override
                        public ItemStack getItem() {


                            // Unlike the neighbouring buttons, this line formats the price with
                            // EconomyFormat.formatMoney, and it hides the price until a material
                            // exists.
                            return ItemCreator.of(getMaterial() != CompMaterial.AIR ? getMaterial() : CompMaterial.BARRIER,
                                    "Current Setup",
                                    "",
                                    "Material: " + (getMaterial() != CompMaterial.AIR ? getMaterial().name() : "Not Setup"),
                                    "Sell Price: " + (getMaterial() != CompMaterial.AIR ? ("$" + (getPrice() == 0 ? "0.00" : EconomyFormat.formatMoney(getPrice()) )) : "Setup Material First")).build().make();

                        }
                    };

                    this.priceButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                            // A material is required before the price can be entered, so the
                            // prompt text always has a material name in it; without one the player
                            // gets the same missing-material error as the add button.
                            if (getMaterial() != CompMaterial.AIR) {
                                final SellPricePrompt prompt = new SellPricePrompt();
                                prompt.show(player);
                            } else
                                Messenger.error(player, Messages.Economy.SellList.Price.PriceItem.getMissingMaterial());

                        }

                        @Override
                        public ItemStack getItem() {

                            // Same "#,###.00" pattern as the add button, so 1500 is shown as
                            // "$1,500.00" and a zero price as "$0.00".
                            final DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

                            return ItemCreator.of(getMaterial() != CompMaterial.AIR ? CompMaterial.GOLD_INGOT : CompMaterial.BARRIER,
                                    "Current Sell Price",
                                            "",
                                            "Sell Price: " + (getMaterial() != CompMaterial.AIR ?
                                                    "$" + (getPrice() == 0 ? "0.00" : decimalFormat.format(getPrice()))
                                                    : "Setup Material First" )
                                    ).build().make();

                        }
                    };

                }

                /**
                 * The first three buttons sit left of, on and right of the centre. The add button
                 * is placed at centre + 9, one full row lower, directly below the info icon.
                 */
                @Override
                public ItemStack getItemAt(int slot) {
                    if (slot == getCenterSlot() -3)
                        return materialButton.getItem();
                    if (slot == getCenterSlot())
                        return infoButton.getItem();
                    if (slot == getCenterSlot() + 3)
                        return priceButton.getItem();
                    if (slot == getCenterSlot() + 9)
                        return addItemButton.getItem();

                    return null;
                }

                /**
                 * The anonymous buttons and the nested prompts reach the draft through these
                 * accessors. The prompts change the draft and then build a new menu from it.
                 */
                public CompMaterial getMaterial() {
                    return material;
                }

                public void setMaterial(CompMaterial material) {
                    this.material = material;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                /**
                 * Paged picker over the stacks collected from the player's inventory. Clicking an
                 * entry copies its type into the draft and reopens the add menu.
                 */
                private class SelectSellMaterialMenu extends MenuPagged<ItemStack> {

                    protected SelectSellMaterialMenu(Iterable<ItemStack> pages){
                        super(AddSellItemMenu.this, pages);

                        this.setTitle("Select A Material");
                    }

                    /**
                     * Each entry shows only the item type, with the amount forced to 1 and tags
                     * hidden, so a stack of 64 is displayed as a single plain item.
                     */
                    private ItemStack createIcon(ItemStack item){
                        return ItemCreator.of(CompMaterial.fromMaterial(item.getType()))
                                .lore("Click To Select: " + item.getType())
                                .amount(1)
                                .hideTags(true)
                                .build()
                                .make();
                    }

                    /**
                     * The type goes into the enclosing AddSellItemMenu's draft first, and a new
                     * AddSellItemMenu is then built from that material and the current price. The
                     * new menu is the one the player sees.
                     */
                    private void selectMaterial(final Player player, final ItemStack item, final ClickType clickType){
                        setMaterial(CompMaterial.fromMaterial(item.getType()));
                        new AddSellItemMenu(getMaterial(), getPrice()).displayTo(player);
                    }

                    @Override
                    protected void onPageClick(Player player, ItemStack item, ClickType clickType) {
                        selectMaterial(player, item, clickType);
                    }

                    @Override
                    protected ItemStack convertToItemStack(ItemStack item) {
                        return createIcon(item);
                    }
                }

                /**
                 * Asks for the sell price in chat. The number is stored in the draft while the
                 * input is validated, not in acceptValidatedInput.
                 */
                private class SellPricePrompt extends SimplePrompt {

                    public SellPricePrompt() {
                        super(false);
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        return null;
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        // The material is placed into the question through its string form; the
                        // price button only opens this prompt once a material is set.
                        return Messenger.QUESTION_PREFIX + "Please Enter The Sell Price For " + getMaterial();
                    }

                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {
                        // Double.parseDouble also accepts forms such as "1e3", which gives 1000.0.
                        // Any number that parses is stored, with no range check.
                        try {
                            final double price = Double.parseDouble(s);

                            setPrice(price);
                            return true;
                        }
                        catch (NumberFormatException ex) {
                            // A value that cannot be parsed gets the shared invalid-number
                            // message, and returning false keeps the conversation waiting for
                            // another answer.
                            final Player player = getPlayer(conversationContext);

                            tell(player, Messenger.ERROR_PREFIX + EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);

                            return false;
                        }
                    }

                    /**
                     * Rebuilds the add menu from the draft as it stands when the conversation
                     * ends, so a price stored during validation appears on the new menu's buttons.
                     */
                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        new AddSellItemMenu(getMaterial(), getPrice()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }

                /**
                 * Asks for a material name in chat. The name must resolve through
                 * CompMaterial.fromString, pass MaterialValidator and not be AIR.
                 */
                private class SellMaterialPrompt extends SimplePrompt {

                    public SellMaterialPrompt() {
                        super(false);
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        return Messenger.QUESTION_PREFIX + "Please Enter The Material Of The Item You Wanna Add";
                    }

                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {
                        // fromString gives null for an unknown name, and that null is tested
                        // before MaterialValidator is called.
                        final CompMaterial material = CompMaterial.fromString(s);
                        final boolean valid = (material != null && MaterialValidator.isValid(material) && material != CompMaterial.AIR);

                        if (valid) {
                            setMaterial(material);
                        }

                        return valid;
                    }

                    @Override
                    protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                        return "Please Enter a Valid Material Name";
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        // The text is resolved again here and stored again; for input that has
                        // passed validation this writes the same material once more.
                        final CompMaterial material = CompMaterial.fromString(s);

                        setMaterial(material);
                        // Echoes the player's raw text in upper case, not the resolved material's
                        // own name.
                        tell(Messenger.INFO_PREFIX + "You Entered The Material: " + s.toUpperCase());

                        // Ends the conversation, which leads to onConversationEnd and the rebuilt
                        // add menu.
                        return Prompt.END_OF_CONVERSATION;
                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        // Builds the add menu again with the material just set and the price the
                        // draft already had.
                        new AddSellItemMenu(getMaterial(), getPrice()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }
            }

            /**
             * Paged list of the sell entries. Each icon shows the current price from
             * SellPriceData. A click remembers the item's material and old price and then asks for
             * a new price, which is written to the store while the input is validated.
             */
            public class EditSellItemMenu extends MenuPagged<ItemStack> {

                private double price;

                private CompMaterial material;

                public EditSellItemMenu(Iterable<ItemStack> pages) {
                    super(EditSellMenu.this, pages);

                    this.setTitle("Edit Item's Sell Config");
                    // Until an entry is clicked the page holds no selection, marked by a price of
                    // 0 and AIR.
                    price = 0;
                    material = CompMaterial.AIR;
                }

                private ItemStack createIcon(final ItemStack item) {

                    // The price is looked up from the item's type each time an icon is made, so
                    // the lore follows the stored price and not anything carried on the ItemStack.
                    final SellPriceData priceConfig = SellPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));
                    final double price = priceConfig.getPrice();

                    return ItemCreator.of(item)
                            .lore("Selling Price: $" + EconomyFormat.formatMoney(price))
                            .build()
                            .make();
                }

                /**
                 * The old price is captured before the prompt opens, so the confirmation message
                 * can show the change from the old price to the new one.
                 */
                private void selectItem(final Player player, final ItemStack item, final ClickType clickType) {

                    final SellPriceData priceConfig = SellPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));

                    setPrice(priceConfig.getPrice());

                    setMaterial(CompMaterial.fromMaterial(item.getType()));

                    // The prompt reads the material and old price from this page's fields, so they
                    // must be set before show is called.
                    final NewSellPricePrompt prompt = new NewSellPricePrompt();

                    prompt.show(player);
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public CompMaterial getMaterial() {
                    return material;
                }

                public void setMaterial(CompMaterial material) {
                    this.material = material;
                }

                @Override
                protected void onPageClick(Player player, ItemStack itemStack, ClickType clickType) {
                    selectItem(player, itemStack, clickType);
                }

                @Override
                protected ItemStack convertToItemStack(ItemStack itemStack) {
                    return createIcon(itemStack);
                }

                private class NewSellPricePrompt extends SimplePrompt {

                    public NewSellPricePrompt() {
                        super(false);
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        return null;
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        // Names the material selected by the last click on this page.
                        return Messenger.QUESTION_PREFIX + "Please Enter New Sell Price For " + getMaterial() ;
                    }

                    /**
                     * Steps run in this order: parse, send the change message, write the store,
                     * update the field. The message must go out before setPrice, or it would show
                     * the new value as the old one. For example, an old price of 5 and the input
                     * "7.5" produce a message from 5 to 7.5, and only then does the field become
                     * 7.5.
                     */
                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {

                        SellItemStore store = SellItemStore.getInstance();

                        try {

                            double newPrice = Double.parseDouble(s);


                            tell(getPlayer(conversationContext), Messenger.SUCCESS_PREFIX + Messages.Economy.SellList.PriceChange.priceChangeMessage(
                                    getMaterial(),
                                    getPrice(),
                                    newPrice
                            ));

                            // The new price reaches the sell store here, during validation;
                            // acceptValidatedInput adds nothing and just ends the conversation.
                            store.sellMaterial(getPlayer(conversationContext), getMaterial(), newPrice);
                            setPrice(newPrice);

                            return true;

                        }
                        catch (NumberFormatException ex) {
                            // Unparseable text leaves both the store and the field unchanged and
                            // keeps the prompt open.
                            Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                            return false;
                        }

                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        // Reopens the edit page over the list that EditSellMenu read when it was
                        // constructed, so the set of entries stays the same while the prices in
                        // the icons are looked up again.
                        new EditSellItemMenu(sellItems).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }
            }

            /**
             * Paged list of sell entries where a click opens a confirmation screen for that item's
             * material instead of removing the item at once.
             */
            private class RemoveSellItemMenu extends MenuPagged<ItemStack>{

                protected RemoveSellItemMenu(Iterable<ItemStack> pages) {
                    super(EditSellMenu.this, pages, true);
                    this.setTitle("Remove Item");
                    this.setSize(27);
                }

                /**
                 * Two lore lines: the current stored price, looked up from the item's type, and
                 * the click hint.
                 */
                private ItemStack createIcon(final ItemStack item) {

                    final SellPriceData priceConfig = SellPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));
                    final double price = priceConfig.getPrice();

                    final Collection<String> lore = new ArrayList<>();

                    lore.add("Selling Price: $" + EconomyFormat.formatMoney(price));
                    lore.add("Click To Remove Item");

                    return ItemCreator.of(item)
                            .lores(lore)
                            .build()
                            .make();
                }

                /**
                 * The confirmation menu gets the item's type as a CompMaterial; the clicked stack
                 * itself is not passed on.
                 */
                private void selectItem(final Player player, final ItemStack item, final ClickType clickType) {

                    final RemoveSellConfirmMenu removeConfirmMenu = new RemoveSellConfirmMenu(CompMaterial.fromMaterial(item.getType()));
                    removeConfirmMenu.displayTo(player);
                }

                @Override
                protected void onPageClick(Player player, ItemStack item, ClickType clickType) {
                    selectItem(player, item, clickType);
                }

                @Override
                protected ItemStack convertToItemStack(ItemStack itemStack) {
                    return createIcon(itemStack);
                }

                /**
                 * Confirmation step for removing one sell material: confirm on the left, the item
                 * preview in the centre, cancel on the right.
                 */
                private class RemoveSellConfirmMenu extends Menu{

                    private CompMaterial material;

                    private final Button confirmButton;
                    private final Button itemButton;
                    private final Button cancelButton;

                    public RemoveSellConfirmMenu(CompMaterial material) {

                        // The parent handed to the Menu base here is EditSellMenu, not the remove
                        // page that opened this screen.
                        super(EditSellMenu.this, true);
                        this.setTitle("Remove Item Confirmation");
                        this.setSize(27);

                        this.material = material;

                        this.confirmButton = new Button() {
                            @Override
                            public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                                // Removal has two parts: the material leaves the store's list and
                                // its SellPriceData section is deleted. The remove page is then
                                // shown again with a list freshly read from the store.
                                final SellItemStore store = SellItemStore.getInstance();

                                store.removeMaterial(player, getMaterial());
                                SellPriceData.getInstance(getMaterial()).deleteSection();

                                new RemoveSellItemMenu(store.getItemStacks()).displayTo(player);
                            }

                            @Override
                            public ItemStack getItem() {
                                return ItemCreator.of(CompMaterial.LAVA_BUCKET,
                                        "&cConfirm",
                                        "", "This Will Remove", "This Item From Sell List",
                                        "",
                                        "Click To Confirm Removing This Item"
                                ).build().make();
                            }
                        };

                        this.cancelButton = new Button() {
                            @Override
                            public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                                // Cancelling changes nothing; it sends the cancel message for this
                                // material and shows a new sell hub.
                                Messenger.info(player, Messages.Economy.SellList.removeCancelMessage(getMaterial()));
                                new EditSellMenu().displayTo(player);
                            }

                            @Override
                            public ItemStack getItem() {
                                return ItemCreator.of(CompMaterial.BARRIER,
                                        "&aCancel",
                                        "",
                                        "This Will Not Remove",
                                        "This Item From Sell List",
                                        "",
                                        "Click To Cancel Removing This Item"
                                ).build().make();
                            }
                        };

                        // A non-clickable dummy button that previews the material being removed,
                        // with its enum name in the lore.
                        this.itemButton = Button.makeDummy(ItemCreator.of(getMaterial(), "Item Being Remove", "", "Material: " + getMaterial().name()));
                    }

                    @Override
                    public ItemStack getItemAt(int slot) {
                        if (slot == getCenterSlot() -3)
                            return confirmButton.getItem();
                        if (slot == getCenterSlot())
                            return itemButton.getItem();
                        if (slot == getCenterSlot() +3)
                            return cancelButton.getItem();

                        return null;
                    }

                    public CompMaterial getMaterial() {
                        return material;
                    }

                    public void setMaterial(CompMaterial material) {
                        this.material = material;
                    }
                }
            }

        }


        /**
         * Buy-side version of the sell hub, backed by BuyItemStore. Its list is read once in the
         * constructor and shared with the edit and remove pages, in the same way as EditSellMenu.
         */
        public final class EditBuyMenu extends Menu{

            BuyItemStore config;
            List<ItemStack> buyItems;

            private final Button addButton;
            private final Button editButton;
            private final Button removeButton;

            /**
             * Gives a freshly built EditBuyMenu, which reads the buy store list again, when the
             * framework asks for a new instance.
             */
            @Override
            public Menu newInstance() {
                return new EditBuyMenu();
            }

            public EditBuyMenu() {
                super(SellBuyMenu.this);

                config = BuyItemStore.getInstance();
                buyItems = config.getItemStacks();

                this.setTitle("Edit Buy");
                this.setSize(27);

                // Opens the add flow with AIR and 0, the unset values the buy add menu tests for.
                this.addButton = new ButtonMenu( new AddBuyItemMenu(CompMaterial.AIR, 0),
                        InventoryItems.createWoolButton(CompColor.RED,
                                "Add",
                                new String[]{"",
                                "Add An Item To",
                                "The Buy List"}
                        ).build().make());

                this.editButton = new ButtonMenu(new EditBuyItemMenu(buyItems),
                        ItemCreator.of(CompMaterial.WRITABLE_BOOK,
                                "Edit",
                                "",
                                "Edit An Item's",
                                "Buy Price").build().make());

                this.removeButton = new ButtonMenu(new RemoveBuyItemMenu(buyItems),
                        ItemCreator.of(CompMaterial.LAVA_BUCKET,
                                "Remove",
                                "",
                                "Remove An Item",
                                "From The Buy List").build().make());

            }

            @Override
            public ItemStack getItemAt(int slot) {
                if (slot == getCenterSlot() -3)
                    return addButton.getItem();
                if (slot == getCenterSlot())
                    return editButton.getItem();
                if (slot == getCenterSlot() + 3)
                    return removeButton.getItem();

                return null;
            }


            /**
             * Draft editor for one new buy entry, with the same shape as the sell version: AIR and
             * 0 mean unset, prompts and the picker update the draft and then reopen a new
             * AddBuyItemMenu built from it.
             */
            public class AddBuyItemMenu extends Menu {

                private final Button materialButton;
                private final Button infoButton;
                private final Button priceButton;
                private final Button addItemButton;

                private CompMaterial material;

                private double price;


                public AddBuyItemMenu(CompMaterial material, double price) {

                    super(EditBuyMenu.this, true);

                    this.material = material;
                    this.price = price;

                    this.setTitle("Add Item Config");
                    this.setSize(27);

                    this.addItemButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                            final BuyItemStore store = BuyItemStore.getInstance();

                            // The draft is saved only when both parts are set; a new EditBuyMenu
                            // is then shown, which reads the buy list again.
                            if (getPrice() != 0 && getMaterial() != CompMaterial.AIR) {
                                store.addMaterialWithPrice(player, getMaterial(), getPrice());

                                new EditBuyMenu().displayTo(player);

                            } else
                                Messenger.error(player, "You Have Not Fully Configured This Item. Please Try Again");

                        }

                        @Override
                        public ItemStack getItem() {
                            // With "#,###.00", 1234.5 is shown as "1,234.50"; the ready branch
                            // runs only for a non-zero price, so the 0.00 case is not reached
                            // here.
                            final DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

                            final String addItem = "Add Item To List";

                            return (getMaterial() != CompMaterial.AIR && getPrice() != 0) ?
                                    InventoryItems.createWoolButton(CompColor.RED,
                                            addItem,
                                            new String[]{"Material: " + getMaterial().toString(),
                                            "Buy Price: $ " + (getPrice() == 0 ? "0.00" : decimalFormat.format(getPrice())),
                                            "Item Is Ready To Be Added"}).build().make() :
                                    ItemCreator.of(CompMaterial.BARRIER,
                                            addItem,
                                            "Not Setup",
                                            getMaterial() == CompMaterial.AIR ? "Set Material First" : "Set Buy Price",
                                            getMaterial() == CompMaterial.AIR ? "Item Is Missing A Material" : "Item Is Missing Buy Price"
                                    ). build().make();

                        }
                    };

                    // A right click starts the material name prompt; a left click collects the
                    // distinct non-null inventory stacks (compared with ItemStack.equals, which
                    // includes the amount) and opens the picker.
                    this.materialButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            if (clickType == ClickType.RIGHT) {
                                new BuyMaterialPrompt().show(player);
                            } else if (clickType == ClickType.LEFT) {
                                final List<ItemStack> items = new ArrayList<>();

                                for (final ItemStack item : player.getInventory().getContents())
                                    if (item != null && item.getType() != null && !items.contains(item))
                                        items.add(item);

                                new SelectBuyMaterialMenu(items).displayTo(player);
                            }
                        }

                        @Override
                        public ItemStack getItem() {
                            // The material button uses dark red wool here, while the add and hub
                            // buttons on the buy side use red.
                            return InventoryItems.createWoolButton(CompColor.DARK_RED,
                                    "Selected Material",
                                    new String[]{"",
                                    "Current Material: " + ( getMaterial().toString().equalsIgnoreCase("air") ? "Not Setup" : getMaterial().toString()),
                                    "",
                                    "Right Click: Conversation",
                                    "Left Click: Select Item From Inventory"}
                            ).build().make();
                        }
                    };

                    this.infoButton = new Button() {

                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                        }

                        @Override
                        public ItemStack getItem() {

                            // Shows the material's string form and the price formatted with
                            // "#,###.00", writing zero as "0.00" because the pattern would
                            // otherwise print ".00".
                            final DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

                            return ItemCreator.of(getMaterial() != CompMaterial.AIR ? getMaterial() : CompMaterial.BARRIER,
                                    "Current Setup",
                                    "",
                                    "Material: " + (getMaterial() != CompMaterial.AIR ? getMaterial().toString() : "Not Setup"),
                                    "Buy Price: " + (getMaterial() != CompMaterial.AIR ? ("$" + (getPrice() == 0 ? "0.00" : decimalFormat.format(getPrice()) )) : "Setup Material First")).build().make();

                        }
                    };

                    this.priceButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                            // The price prompt is started only after a material is set, so its
                            // question always names a material.
                            if (getMaterial() != CompMaterial.AIR) {

                                final BuyPricePrompt prompt = new BuyPricePrompt();
                                prompt.show(player);

                            } else
                                Messenger.error(player, Messages.Economy.BuyList.MaterialPrice.MaterialItem.getMissingMaterial());

                        }

                        @Override
                        public ItemStack getItem() {

                            final DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

                            return ItemCreator.of(getMaterial() != CompMaterial.AIR ? CompMaterial.GOLD_INGOT : CompMaterial.BARRIER,
                                    "Current Buy Price",
                                    "",
                                    "Buy Price: " + (getMaterial() != CompMaterial.AIR ? ("$" + (getPrice() == 0 ? "0.00" : decimalFormat.format(getPrice()))) : "Setup Material First")).build().make();

                        }
                    };

                }

                @Override
                public ItemStack getItemAt(int slot) {
                    if (slot == getCenterSlot() -3)
                        return materialButton.getItem();
                    if (slot == getCenterSlot())
                        return infoButton.getItem();
                    if (slot == getCenterSlot() + 3)
                        return priceButton.getItem();
                    if (slot == getCenterSlot() + 9)
                        return addItemButton.getItem();

                    return null;
                }

                public CompMaterial getMaterial() {
                    return material;
                }

                public void setMaterial(CompMaterial material) {
                    this.material = material;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                /**
                 * Paged picker over the inventory stacks. Each entry is shown as a single item
                 * with tags hidden, and a click copies its type into the buy draft.
                 */
                private class SelectBuyMaterialMenu extends MenuPagged<ItemStack> {

                    protected SelectBuyMaterialMenu(Iterable<ItemStack> pages){
                        super(AddBuyItemMenu.this, pages);

                        this.setTitle("Select A Material");
                    }

                    private ItemStack createIcon(ItemStack item){
                        return ItemCreator.of(CompMaterial.fromMaterial(item.getType()))
                                .lore("Click To Select: " + item.getType())
                                .amount(1)
                                .hideTags(true)
                                .build()
                                .make();
                    }

                    /**
                     * Writes the type into the enclosing draft and then shows a new AddBuyItemMenu
                     * built from it, keeping the current price.
                     */
                    private void selectMaterial(final Player player, final ItemStack item, final ClickType clickType){
                        setMaterial(CompMaterial.fromMaterial(item.getType()));
                        new AddBuyItemMenu(getMaterial(), getPrice()).displayTo(player);
                    }

                    @Override
                    protected void onPageClick(Player player, ItemStack item, ClickType clickType) {
                        selectMaterial(player, item, clickType);
                    }

                    @Override
                    protected ItemStack convertToItemStack(ItemStack item) {
                        return createIcon(item);
                    }
                }

                /**
                 * Asks for the buy price. Any number that parses is stored in the draft during
                 * validation, and returning null from acceptValidatedInput ends the conversation.
                 */
                private class BuyPricePrompt extends SimplePrompt {

                    public BuyPricePrompt() {
                        super(false);
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext context, @NotNull String input) {
                        return null;
                    }

                    @Override
                    protected String getPrompt(ConversationContext context) {
                        return Messenger.QUESTION_PREFIX + "Please Enter The Buy Price For " + getMaterial();
                    }

                    /**
                     * "12.5" is stored as 12.5 and "abc" fails to parse; a failure sends the
                     * invalid-number message and keeps the prompt open.
                     */
                    @Override
                    protected boolean isInputValid(ConversationContext context, String input) {

                        try {
                            final double price = Double.parseDouble(input);

                            setPrice(price);

                            return true;

                        }
                        catch (NumberFormatException ex) {
                            final Player player = getPlayer(context);

                            tell(player, Messenger.ERROR_PREFIX + EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);

                            return false;
                        }

                    }

                    /**
                     * Shows the add menu again from the draft, so a price stored during validation
                     * is visible.
                     */
                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        new AddBuyItemMenu(getMaterial(), getPrice()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }

                /**
                 * Material name prompt for the buy draft. The name must resolve, pass
                 * MaterialValidator and not be AIR.
                 */
                private class BuyMaterialPrompt extends SimplePrompt {

                    public BuyMaterialPrompt() {
                        super(false);
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        return Messenger.QUESTION_PREFIX + "Please Enter The Material Of The Item You Wanna Add";
                    }

                    /**
                     * The draft is updated during validation as well as in acceptValidatedInput,
                     * so the material is already set when the conversation ends.
                     */
                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {
                        final CompMaterial material = CompMaterial.fromString(s);
                        final boolean valid = (material != null && MaterialValidator.isValid(material) && material != CompMaterial.AIR);

                        if (valid) {
                            setMaterial(material);
                        }

                        return valid;
                    }

                    @Override
                    protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                        return "Please Enter a Valid Material Name";
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext context, @NotNull String s) {
                        // Resolves the validated text again and stores it, then echoes the raw
                        // input in upper case.
                        final CompMaterial material = CompMaterial.fromString(s);

                        setMaterial(material);
                        tell(Messenger.INFO_PREFIX + "You Entered The Material: " + s.toUpperCase());

                        return Prompt.END_OF_CONVERSATION;
                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        new AddBuyItemMenu(getMaterial(), getPrice()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }

            }

            /**
             * Paged list of buy entries. A click remembers the material and old price, then asks
             * for a new buy price, which is written to BuyItemStore during validation.
             */
            public class EditBuyItemMenu extends MenuPagged<ItemStack> {

                private double price;

                private CompMaterial material;

                public EditBuyItemMenu(Iterable<ItemStack> pages) {
                    super(EditBuyMenu.this, pages, true);

                    this.setTitle("Edit Item's Buy Config");
                    price = 0;
                    material = CompMaterial.AIR;
                }

                private ItemStack createIcon(final ItemStack item) {

                    // The buying price is looked up from BuyPriceData by the item's type each time
                    // an icon is made.
                    final BuyPriceData priceConfig = BuyPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));
                    final double price = priceConfig.getPrice();

                    return ItemCreator.of(item)
                            .lore("Buying Price: $" + EconomyFormat.formatMoney(price))
                            .build()
                            .make();
                }

                /**
                 * The old price is captured before the prompt opens, so the change message can
                 * show the old and new values.
                 */
                private void selectItem(final Player player, final ItemStack item, final ClickType clickType) {

                    final BuyPriceData priceConfig = BuyPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));

                    setPrice(priceConfig.getPrice());

                    setMaterial(CompMaterial.fromMaterial(item.getType()));

                    final NewBuyPricePrompt prompt = new NewBuyPricePrompt();

                    prompt.show(player);
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public CompMaterial getMaterial() {
                    return material;
                }

                public void setMaterial(CompMaterial material) {
                    this.material = material;
                }

                @Override
                protected void onPageClick(Player player, ItemStack itemStack, ClickType clickType) {
                    selectItem(player, itemStack, clickType);
                }

                @Override
                protected ItemStack convertToItemStack(ItemStack itemStack) {
                    return createIcon(itemStack);
                }

                private class NewBuyPricePrompt extends SimplePrompt {

                    public NewBuyPricePrompt() {
                        super(false);
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        return null;
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        return Messenger.QUESTION_PREFIX + "Please Enter New Buy Price For " + getMaterial() ;
                    }

                    /**
                     * Here the store is written first, then the message goes out, then the field
                     * is updated. The message still reads the old price from the field: an old
                     * price of 4 and the input "6" report a change from 4 to 6.
                     */
                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {

                        BuyItemStore store = BuyItemStore.getInstance();

                        try {

                            double newPrice = Double.parseDouble(s);

                            // The new price reaches BuyItemStore here, before acceptValidatedInput
                            // runs.
                            store.setPrice(getPlayer(conversationContext), getMaterial(), newPrice);

                            tell(getPlayer(conversationContext), Messenger.SUCCESS_PREFIX + Messages.Economy.BuyList.MaterialPriceChange.materialPriceChangeMessage(
                                    getMaterial(),
                                    getPrice(),
                                    newPrice
                            ));

                            setPrice(newPrice);

                            return true;

                        }
                        catch (NumberFormatException ex) {
                            // Unparseable text leaves the store and the field unchanged and keeps
                            // the prompt open.
                            Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                            return false;
                        }

                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        // Reopens the edit page over the list EditBuyMenu read when it was
                        // constructed; the icon prices are looked up again.
                        new EditBuyItemMenu(buyItems).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }
            }

            /**
             * Paged list of buy entries where a click opens a confirmation screen for that item's
             * material.
             */
            private class RemoveBuyItemMenu extends MenuPagged<ItemStack>{
                protected RemoveBuyItemMenu(Iterable<ItemStack> pages) {
                    super(EditBuyMenu.this, pages, true);

                    this.setTitle("Remove Item");
                    this.setSize(27);

                }

                /**
                 * Two lore lines: the stored buying price, looked up from the item's type, and the
                 * click hint.
                 */
                private ItemStack createIcon(final ItemStack item) {

                    final BuyPriceData priceConfig = BuyPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));
                    final double price = priceConfig.getPrice();

                    final Collection<String> lore = new ArrayList<>();

                    lore.add("Buying Price: $" + EconomyFormat.formatMoney(price));
                    lore.add("Click To Remove Item");

                    return ItemCreator.of(item)
                            .lores(lore)
                            .build()
                            .make();
                }

                private void selectItem(final Player player, final ItemStack item, final ClickType clickType) {

                    final RemoveBuyConfirmMenu removeConfirmMenu = new RemoveBuyConfirmMenu(CompMaterial.fromMaterial(item.getType()));
                    removeConfirmMenu.displayTo(player);
                }

                @Override
                protected void onPageClick(Player player, ItemStack item, ClickType clickType) {
                    selectItem(player, item, clickType);
                }

                @Override
                protected ItemStack convertToItemStack(ItemStack itemStack) {
                    return createIcon(itemStack);
                }

                /**
                 * Confirmation step for removing one buy material: confirm on the left, the item
                 * preview in the centre, cancel on the right.
                 */
                private class RemoveBuyConfirmMenu extends Menu{

                    private CompMaterial material;

                    private final Button confirmButton;
                    private final Button itemButton;
                    private final Button cancelButton;

                    public RemoveBuyConfirmMenu(CompMaterial material) {

                        // The parent handed to the Menu base here is the remove page that opened
                        // this screen.
                        super(RemoveBuyItemMenu.this, true);
                        this.setTitle("Remove Item Confirmation");
                        this.setSize(27);

                        this.material = material;

                        this.confirmButton = new Button() {
                            @Override
                            public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                                final BuyItemStore store = BuyItemStore.getInstance();

                                // Removes the material from the buy list and deletes its
                                // BuyPriceData section, then shows the remove page again with a
                                // list freshly read from the store.
                                store.removeMaterial(player, getMaterial());
                                BuyPriceData.getInstance(getMaterial()).deleteSection();

                                new RemoveBuyItemMenu(store.getItemStacks()).displayTo(player);
                            }

                            @Override
                            public ItemStack getItem() {
                                return ItemCreator.of(CompMaterial.LAVA_BUCKET,
                                        "&cConfirm",
                                        "", "This Will Remove", "This Item From Buy List",
                                        "",
                                        "Click To Confirm Removing This Item"
                                ).build().make();
                            }
                        };

                        this.cancelButton = new Button() {
                            @Override
                            public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                                // The cancel message is given the result of getMaterial() on the
                                // CompMaterial, not the CompMaterial itself; a new buy hub is then
                                // shown.
                                Messenger.info(player, Messages.Economy.BuyList.removeCancelMessage(getMaterial().getMaterial()));
                                new EditBuyMenu().displayTo(player);
                            }

                            @Override
                            public ItemStack getItem() {
                                return ItemCreator.of(CompMaterial.BARRIER,
                                        "&aCancel",
                                        "",
                                        "This Will Not Remove",
                                        "This Item From Sell List",
                                        "",
                                        "Click To Cancel Removing This Item"
                                ).build().make();
                            }
                        };

                        // Dummy preview of the material being removed, with its string form in the
                        // lore.
                        this.itemButton = Button.makeDummy(ItemCreator.of(getMaterial(), "Item Being Remove", "", "Material: " + getMaterial()));

                    }

                    @Override
                    public ItemStack getItemAt(int slot) {
                        if (slot == getCenterSlot() -3)
                            return confirmButton.getItem();
                        if (slot == getCenterSlot())
                            return itemButton.getItem();
                        if (slot == getCenterSlot() +3)
                            return cancelButton.getItem();

                        return null;
                    }

                    public CompMaterial getMaterial() {
                        return material;
                    }

                    public void setMaterial(CompMaterial material) {
                        this.material = material;
                    }
                }
            }
        }

    }

    /**
     * Player admin panel with one entry for editing a player's balance or tokens and one for the
     * global economy settings.
     */
    private final class PlayerAdminMenu extends Menu{

        private final Button settingsButton;
        private final Button playerEconomyButton;

        /**
         * Creates a new menu with a defined
         * title and size
         */
        public PlayerAdminMenu() {
            super(EconomyAdminMenu.this);

            this.setTitle("Player Admin Panel");
            this.setSize(27);

            // Settings are read once here and passed into EconomySettingsMenu, which keeps its own
            // copies of them.
            final EconomySettings settings = EconomySettings.getInstance();

            {final Collection<String> lore = new ArrayList<>();

                // The bare block around these lines keeps this lore collection local to building
                // the economy button.
                lore.add("Click To Edit A Players'");
                lore.add("Tokens and Balance");

            playerEconomyButton = new ButtonMenu(new PlayerEconomyMenu(),
                        ItemCreator.of(CompMaterial.BOOK)
                        .name("Player Economy Admin Panel")
                        .lores(lore));}

            // The settings menu is built now from the current starting balance, starting tokens
            // and top-list format.
            settingsButton =  new ButtonMenu(new EconomySettingsMenu(settings.getStartingBalance(), settings.getStartingTokens(), settings.isTopFormatMenu()),
                    ItemCreator.of(CompMaterial.BEACON,
                            "Economy Settings Panel",
                            "Click To Edit Settings",
                            "Of The General Economy"
                ));
        }

        @Override
        public ItemStack getItemAt(int slot) {
            // The economy button sits three slots left of the centre and the settings button three
            // slots right of it; the centre stays empty.
            if (slot == getCenterSlot() -3)
                return playerEconomyButton.getItem();
            if (slot == getCenterSlot()+3)
                return settingsButton.getItem();

            return null;
        }

        /**
         * Chooses whether the balance editor works on balance or on tokens. Each button opens a
         * PlayerBalanceMenu with no player selected and no pending change.
         */
        public final class PlayerEconomyMenu extends Menu{

            private final Button editTokensButton;
            private final Button editBalanceButton;

            /**
             * Gives a freshly built PlayerEconomyMenu when the framework asks for a new instance.
             */
            @Override
            public Menu newInstance() {
                return new PlayerEconomyMenu();
            }

            public PlayerEconomyMenu() {
                super(PlayerAdminMenu.this);

                this.setTitle("Player Economy Admin Panel");
                this.setSize(27);

                // The two editors differ only in their PlayerTarget, which decides the title, the
                // icons and which account field confirm changes.
                editBalanceButton = new ButtonMenu(new PlayerBalanceMenu(PlayerTarget.BALANCE, null, 0),
                        ItemCreator.of(CompMaterial.GOLD_INGOT,
                                "Edit Player's Balance",
                                "",
                                "Click To Edit A Player's Balance"));

                editTokensButton = new ButtonMenu(new PlayerBalanceMenu(PlayerTarget.TOKENS, null, 0),
                        ItemCreator.of(CompMaterial.SUNFLOWER,
                                "Edit Player's Tokens",
                                "",
                                "Click To Edit A Player's Tokens"));
            }

            @Override
            public ItemStack getItemAt(int slot) {
                if (slot == getCenterSlot() -3)
                    return editBalanceButton.getItem();
                if (slot == getCenterSlot()+3)
                    return editTokensButton.getItem();

                return null;
            }

            /**
             * Six-row editor for a single signed pending change to one player's balance or tokens.
             * Step buttons and prompts change only the pending amount. The account is written only
             * when the confirm button is clicked, and after every step a new menu is built from
             * the target, player and amount.
             */
            public class PlayerBalanceMenu extends Menu{

                /**
                 * Null until the player-name prompt succeeds; several buttons check it and stay
                 * inactive while it is null.
                 */
                private Player targetPlayer;
                /**
                 * Signed pending change: positive adds to the account and negative subtracts.
                 * Confirm adds it to the current account value.
                 */
                private double amount;
                private PlayerTarget target;

                private final Button add1;
                private final Button add10;
                private final Button add100;
                private final Button add1000;
                private final Button add10000;
                private final Button add100000;
                private final Button add1000000;
                private final Button add10000000;
                private final Button add100000000;
                private final Button quickAddButton;

                private final Button subtract1;
                private final Button subtract10;
                private final Button subtract100;
                private final Button subtract1000;
                private final Button subtract10000;
                private final Button subtract100000;
                private final Button subtract1000000;
                private final Button subtract10000000;
                private final Button subtract100000000;
                private final Button quickSubtractButton;

                private final Button selectPlayerButton;
                private final Button setAmountButton;

                private final Button confirmButton;

                public PlayerBalanceMenu(PlayerTarget target, Player targetPlayer, double amount) {

                    super(PlayerEconomyMenu.this, true);

                    this.targetPlayer = targetPlayer;
                    this.amount = amount;
                    this.target = target;

                    // The title is the label stored on the PlayerTarget constant.
                    this.setTitle(target.label);
                    // 9 × 6 gives 54 slots, which holds the grid layout used by getItemAt.
                    this.setSize(9*6);

                    // Nine add buttons step the pending change by powers of ten from 1 up to
                    // 100,000,000. Each uses adjustAmount, which does nothing while no player is
                    // selected.
                    this.add1 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(1);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(1, target);
                        }
                    };

                    this.add10 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(10);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(10, target);
                        }
                    };

                    this.add100 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(100);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(100, target);
                        }
                    };

                    this.add1000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(1000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(1000, target);
                        }
                    };

                    this.add10000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(10000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(10000, target);
                        }
                    };

                    this.add100000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(100000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(100000, target);
                        }
                    };

                    this.add1000000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(1000000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(1000000, target);
                        }
                    };

                    this.add10000000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(10000000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(10000000, target);
                        }
                    };

                    this.add100000000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(100000000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createDepositIcon(100000000, target);
                        }
                    };

                    // Opens the add prompt only when a player is selected. The prompt replaces the
                    // pending change with the value entered rather than adding it on top.
                    this.quickAddButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            if (getTargetPlayer() != null) {
                                AddAmountPrompt prompt = new AddAmountPrompt();

                                prompt.show(player);
                            }
                        }

                        @Override
                        public ItemStack getItem() {
                            // With no player the button is a barrier pointing to the selector
                            // above; otherwise it is paper whose title and lore follow the target.
                            return ItemCreator.of(getTargetPlayer() == null ? CompMaterial.BARRIER : CompMaterial.PAPER,
                                    getTargetPlayer() == null ? "Select A Player First" : (target == PlayerTarget.BALANCE ? "Quick Add To Player's Balance" : "Set Player's Tokens"),
                                    getTargetPlayer() == null ? "" : "Click To Set A Value",
                                    getTargetPlayer() == null ? "Please Click The Glowing Barrier Above" : "To Be Added To Player's " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens")).build().make();
                        }
                    };

                    // Nine subtract buttons mirror the add buttons, each stepping the pending
                    // change down by its power of ten with adjustAmount.
                    this.subtract1 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-1);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(1, target);
                        }
                    };

                    this.subtract10 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-10);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(10, target);
                        }
                    };

                    this.subtract100 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-100);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(100, target);
                        }
                    };

                    this.subtract1000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-1000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(1000, target);
                        }
                    };

                    this.subtract10000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-10000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(10000, target);
                        }
                    };

                    this.subtract100000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-100000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(100000, target);
                        }
                    };

                    this.subtract1000000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-1000000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(1000000, target);
                        }
                    };

                    this.subtract10000000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-10000000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(10000000, target);
                        }
                    };

                    this.subtract100000000 = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            adjustAmount(-100000000);
                        }

                        @Override
                        public ItemStack getItem() {
                            return InventoryItems.createWithdrawIcon(100000000, target);
                        }
                    };

                    // Opens the subtract prompt only when a player is selected; that prompt stores
                    // the negated value as the pending change.
                    this.quickSubtractButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            if (getTargetPlayer() != null) {
                                SubtractAmountPrompt prompt = new SubtractAmountPrompt();
                                prompt.show(player);
                            }
                        }

                        @Override
                        public ItemStack getItem() {
                            return ItemCreator.of(getTargetPlayer() == null ? CompMaterial.BARRIER : CompMaterial.PAPER,
                                    getTargetPlayer() == null ? "Select A Player First" : (target == PlayerTarget.BALANCE ? "Quick Subtract From Player's Balance" : "Set Player's Tokens"),
                                    getTargetPlayer() == null ? "" : "Click To Set A Value",
                                    getTargetPlayer() == null ? "Please Click The Glowing Barrier Above" : "To Be Subtracted From Player's " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens")).build().make();
                        }
                    };

                    // With no player the hash is the empty string and is not used. With a player
                    // it comes from the account looked up by UUID, and a null hash selects the
                    // plain skull below.
                    final String skullHash = getTargetPlayer() == null ? "" : EconomyAccount.getAccount(getTargetPlayer().getUniqueId()).getSkullHash();


                    // The selector has three looks: a glowing barrier when no player is chosen, a
                    // skeleton skull when the account has no skull hash, and a textured head
                    // otherwise. The lore shows the current balance with a dollar sign, or the
                    // current tokens. Because the menu is rebuilt after each change, these values
                    // are read again each time.
                    this.selectPlayerButton = new ButtonConversation(new SelectPlayerPrompt(),
                            getTargetPlayer() == null ?

                                    ItemCreator.of(CompMaterial.BARRIER,
                                            "No Player Selected",
                                            "",
                                            "Click And Enter A Player's Name").glow(true) :

                                    (skullHash == null ?

                                            ItemCreator.of(CompMaterial.SKELETON_SKULL)
                                                    .name(getTargetPlayer().getName() + "'s Profile")
                                                    .lore( target == PlayerTarget.BALANCE ? "Balance: $" + EconomyFormat.formatMoney(EconomyAccount.getAccount(getTargetPlayer()).getBalance()) : "Tokens: " + EconomyFormat.formatMoney(EconomyAccount.getAccount(getTargetPlayer()).getTokens())) :
                                            ItemCreator.ofSkullHash(skullHash)
                                                    .name(getTargetPlayer().getName() + "'s Profile")
                                                    .lore( target == PlayerTarget.BALANCE ? "Balance: $" + EconomyFormat.formatMoney(EconomyAccount.getAccount(getTargetPlayer()).getBalance()) : "Tokens: " + EconomyFormat.formatMoney(EconomyAccount.getAccount(getTargetPlayer()).getTokens()))));



                    // Applies the pending change to the selected player's account, then shows a
                    // new player admin panel.
                    this.confirmButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            if (getTargetPlayer() != null) {
                                final EconomyAccount account = EconomyAccount.getAccount(getTargetPlayer());

                                final double currentBalance = account.getBalance();
                                final double currentTokens = account.getTokens();

                                // The result is the current value plus the signed amount. For
                                // example, a balance of 50 with a pending change of -20 gives 30,
                                // and with -80 gives -30.
                                final double newValue = target == PlayerTarget.BALANCE ? currentBalance + getAmount() : currentTokens + getAmount();

                                    // A zero change does nothing: no message, and no new menu is
                                    // shown.
                                    if (getAmount() != 0) {
                                        // Negative results are refused. A balance of 50 with a
                                        // change of -80 produces the subtract error with the
                                        // amount and the current balance, and the account is left
                                        // as it was.
                                        if (newValue >= 0) {
                                            if (target == PlayerTarget.BALANCE) {

                                                // The balance is written first, so both messages
                                                // report the new value read back from the account.
                                                account.setBalance(newValue);

                                                Messenger.info(getTargetPlayer(), Messages.Economy.Balance.BalanceChange.balanceChangeMessage(getTargetPlayer(),
                                                        account.getBalance(),
                                                        getAmount()
                                                ));

                                                Messenger.info(player, Messages.Command.Set.SetPlayerChange.setBalanceChangeMessage(getTargetPlayer(), account.getBalance(), getAmount()));
                                            }
                                            else if (target == PlayerTarget.TOKENS) {

                                                // The tokens path follows the same steps as the
                                                // balance path: write the value, message the target
                                                // player, then message the admin.
                                                account.setTokens(newValue);

                                                Messenger.info(getTargetPlayer(), Messages.Economy.Tokens.TokensChange.tokensChangeMessage(getTargetPlayer(),
                                                        account.getTokens(),
                                                        getAmount()
                                                ));

                                                Messenger.info(player, Messages.Command.Set.SetPlayerChange.setTokensChangeMessage(getTargetPlayer(), account.getTokens(), getAmount()));
                                            }
                                        } else {
                                            Messenger.error(player, target == PlayerTarget.BALANCE ? Messages.Economy.Balance.SubtractBalance.subtractBalanceErrorMessage(getTargetPlayer(), getAmount(), currentBalance) :
                                                    Messages.Economy.Tokens.SubtractTokens.subtractTokensErrorMessage(getTargetPlayer(), getAmount(), currentTokens));
                                        }

                                        // Shown after both the success and the refused outcome,
                                        // but only when the change is non-zero.
                                        new PlayerAdminMenu().displayTo(player);
                                }
                            } else {

                                // Without a selected player the error matches the target, and the
                                // menu stays open.
                                if (target == PlayerTarget.BALANCE)
                                    Messenger.error(player, Messages.Economy.Balance.BalanceChange.getNoPlayer());
                                else Messenger.error(player, Messages.Economy.Tokens.TokensChange.getNoPlayer());

                            }
                        }

                        @Override
                        public ItemStack getItem() {

                            // The icon is a barrier only when no player is chosen and the amount
                            // is zero; otherwise it is a gold ingot or a sunflower by target. The
                            // lore shows the pending change as a coloured signed value once an
                            // amount is set.
                            return ItemCreator.of( (getTargetPlayer() == null && amount == 0 ? CompMaterial.BARRIER : (target == PlayerTarget.BALANCE ? CompMaterial.GOLD_INGOT : CompMaterial.SUNFLOWER)),
                                    getTargetPlayer() == null ? "Please Set A Player First" : (getAmount() != 0 ? (target == PlayerTarget.BALANCE ? "Confirm Change To Balance" : "Confirm Change To Tokens") : "Set A Value To Change Players " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens")),
                                    getTargetPlayer() == null ? "Please Click The Glowing Barrier" :
                                            (getAmount() == 0 ? "Please Select An Amount To Change Player's " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens") :
                                                    "Current Change To Player's " + (target == PlayerTarget.BALANCE ? "Balance: " + formatMoneyChange(getAmount()) : "Tokens: " + (formatTokenChange(getAmount()))))).build().make();
                        }
                    };

                    // Opens a prompt that takes an absolute target value and turns it into the
                    // pending change. It only opens once a player is selected, because the prompt
                    // reads that player's account.
                    this.setAmountButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            if (getTargetPlayer() != null) {
                                SetAmountPrompt prompt = new SetAmountPrompt();

                                prompt.show(player);
                            }
                        }

                        @Override
                        public ItemStack getItem() {
                            return ItemCreator.of(getTargetPlayer() == null ? CompMaterial.BARRIER : CompMaterial.PAPER,
                                    getTargetPlayer() == null ? "Select A Player First" : (target == PlayerTarget.BALANCE ? "Set Player's Balance" : "Set Player's Tokens"),
                                    getTargetPlayer() == null ? "Please Click The Glowing Barrier Above" : "Click To Set Player's " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens")).build().make();
                        }
                    };

                }

                /**
                 * Adds the step to the pending change and shows a rebuilt menu to its viewer.
                 * Starting from 0, clicking +100 and then -10 leaves 90. Without a player the
                 * click is ignored.
                 */
                private void adjustAmount(final double amount) {

                    if (getTargetPlayer() != null) {
                        setAmount(getAmount() + amount);

                        new PlayerBalanceMenu(getTarget(), getTargetPlayer(), getAmount()).displayTo(getViewer());
                    }

                }

                /**
                 * Positive amounts get a green "+$" prefix; zero and negative amounts get a red
                 * "-$" prefix followed by the absolute value, so -250 becomes red "-$" plus
                 * formatMoney(250).
                 */
                private String formatMoneyChange(final double amount) {
                    if (amount > 0)
                        return "&a+$" + EconomyFormat.formatMoney(Math.abs(amount));
                    else return "&c-$" + EconomyFormat.formatMoney(Math.abs(amount));
                }

                /**
                 * Same as formatMoneyChange but without a currency sign: 15 becomes green "+" plus
                 * formatMoney(15), and -15 becomes red "-" plus the same.
                 */
                private String formatTokenChange(final double amount) {
                    if (amount > 0)
                        return  "&a+" + EconomyFormat.formatMoney(Math.abs(amount));
                    else return  "&c-" + EconomyFormat.formatMoney(Math.abs(amount));
                }

                /**
                 * With nine slots per row, slot = row × 9 + column. The add grid fills columns 1–3
                 * of rows 1–3 (10–12, 19–21, 28–30) and the subtract grid fills columns 5–7
                 * (14–16, 23–25, 32–34). The player selector is at 22 between them, the quick add,
                 * set and quick subtract buttons are at 38, 40 and 42 in row 4, and confirm is at
                 * 49, the centre of the bottom row.
                 */
                @Override
                public ItemStack getItemAt(int slot) {
                    if (slot == 10)
                        return add1.getItem();
                    if (slot == 11)
                        return add10.getItem();
                    if (slot == 12)
                        return add100.getItem();
                    if (slot == 19)
                        return add1000.getItem();
                    if (slot == 20)
                        return add10000.getItem();
                    if (slot == 21)
                        return add100000.getItem();
                    if (slot == 28)
                        return add1000000.getItem();
                    if (slot == 29)
                        return add10000000.getItem();
                    if (slot == 30)
                        return add100000000.getItem();
                    if (slot == 38)
                        return quickAddButton.getItem();

                    if (slot == 14)
                        return subtract1.getItem();
                    if (slot == 15)
                        return subtract10.getItem();
                    if (slot == 16)
                        return subtract100.getItem();
                    if (slot == 23)
                        return subtract1000.getItem();
                    if (slot == 24)
                        return subtract10000.getItem();
                    if (slot == 25)
                        return subtract100000.getItem();
                    if (slot == 32)
                        return subtract1000000.getItem();
                    if (slot == 33)
                        return subtract10000000.getItem();
                    if (slot == 34)
                        return subtract100000000.getItem();
                    if (slot == 42)
                        return quickSubtractButton.getItem();

                    if (slot == 22)
                        return selectPlayerButton.getItem();
                    if (slot == 40)
                        return setAmountButton.getItem();
                    if (slot == 49)
                        return confirmButton.getItem();

                    return null;
                }

                public Player getTargetPlayer() {
                    return targetPlayer;
                }

                public void setTargetPlayer(Player targetPlayer) {
                    this.targetPlayer = targetPlayer;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public PlayerTarget getTarget() {
                    return target;
                }

                public void setTarget(PlayerTarget target) {
                    this.target = target;
                }

                /**
                 * Takes a positive number and stores its negation as the pending change, replacing
                 * any amount built up with the step buttons.
                 */
                private class SubtractAmountPrompt extends SimplePrompt {

                    public SubtractAmountPrompt() {
                        super(false);
                    }


                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        // Calls getName on the target player, which is non-null here because the
                        // button that opens this prompt checks it first.
                        return Messenger.QUESTION_PREFIX + "Please Enter The Amount You Want To Be Subtracted From " + getTargetPlayer().getName() + "'s " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens");
                    }

                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {
                        try {
                            final double amount = Double.parseDouble(s);

                            // "25" becomes a pending change of -25. "0" or "-5" return false and
                            // show the "Values Must Be Higher Than 0" text, while non-numeric
                            // input instead sends the invalid-number message.
                            if (amount > 0) {

                                setAmount(amount * -1);

                                return true;
                            }

                            return false;

                        }
                        catch (NumberFormatException exception) {
                            Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                            return false;
                        }
                    }

                    @Override
                    protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                        return Messenger.ERROR_PREFIX + "Values Must Be Higher Than 0";
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        return null;
                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        // Rebuilds the editor with the same target and player and whatever pending
                        // amount validation stored.
                        new PlayerBalanceMenu(getTarget(), getTargetPlayer(), getAmount()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }

                /**
                 * Takes a positive number and makes it the pending change, replacing any amount
                 * from the step buttons; "40" gives +40.
                 */
                private class AddAmountPrompt extends SimplePrompt {

                    public AddAmountPrompt() {
                        super(false);
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        return Messenger.QUESTION_PREFIX + "Please Enter The Amount You Want To Be Added To " + getTargetPlayer().getName() + "'s " + (target == PlayerTarget.BALANCE ? "Balance" : "Tokens");
                    }

                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {
                        try {
                            final double amount = Double.parseDouble(s);

                            // Zero and negative input are refused and the failed-validation text
                            // is shown; the pending amount stays as it was.
                            if (amount > 0) {

                                setAmount(amount);

                                return true;

                            }

                            return false;

                        } catch (NumberFormatException exception) {
                            Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                            return false;
                        }
                    }

                    @Override
                    protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                        return Messenger.ERROR_PREFIX + "Values Must Be Higher Than 0";
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        return null;
                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        new PlayerBalanceMenu(getTarget(), getTargetPlayer(), getAmount()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }

                }

                /**
                 * Turns an absolute value entered by the admin into the pending change by
                 * subtracting the account's current value, so that confirming lands the account on
                 * the entered value.
                 */
                private class SetAmountPrompt extends SimplePrompt {

                    public SetAmountPrompt() {
                        super(false);
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        return target == PlayerTarget.BALANCE ?
                                Messenger.QUESTION_PREFIX + "Please Enter The Balance You Want To Set " + getTargetPlayer().getName() + "'s Balance To Be Set To" :
                                Messenger.QUESTION_PREFIX + "Please Enter The Tokens You Want To Set " + getTargetPlayer().getName() + "'s Tokens To Be Set To";
                    }

                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {

                        try {

                            final EconomyAccount account = EconomyAccount.getAccount(getTargetPlayer());
                            final double value = Double.parseDouble(s);

                            // A balance of 120 with the input 100 gives a change of -20, and
                            // confirm later sets 120 + (-20) = 100. The difference is fixed when
                            // the value is entered, while confirm reads the account again.
                            final double change = target == PlayerTarget.BALANCE ? (value - account.getBalance()) : (value - account.getTokens());

                            setAmount(change);

                            return true;

                        }
                        catch (NumberFormatException exception) {
                            Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                            return false;
                        }
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        return null;
                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        new PlayerBalanceMenu(getTarget(), getTargetPlayer(), getAmount()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }
                /**
                 * Asks for a player name and stores the matching online player as the target.
                 */
                private class SelectPlayerPrompt extends SimplePrompt {

                    public SelectPlayerPrompt() {
                        super(false);
                    }

                    @Override
                    protected String getPrompt(ConversationContext conversationContext) {
                        return Messenger.QUESTION_PREFIX + "Please Enter Player's Name";
                    }

                    @Override
                    protected boolean isInputValid(ConversationContext conversationContext, String s) {
                        // Bukkit.getPlayer looks up online players only, so an offline name fails
                        // validation and shows the failed-validation text.
                        return Bukkit.getPlayer(s) != null;
                    }

                    @Override
                    protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                        return Messenger.ERROR_PREFIX + "Please Enter a Online Player's Name";
                    }

                    @Nullable
                    @Override
                    protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                        // The name is looked up again here; validation has just shown that it
                        // resolves to a player.
                        final Player player = Bukkit.getPlayer(s);

                        setTargetPlayer(player);
                        tell(Messenger.INFO_PREFIX + "You Have Selected Player: " + getTargetPlayer().getName());

                        return Prompt.END_OF_CONVERSATION;
                    }

                    @Override
                    public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                        // Rebuilds the editor so that the selector, step and confirm buttons
                        // reflect the chosen player, keeping the pending amount.
                        new PlayerBalanceMenu(getTarget(), getTargetPlayer(), getAmount()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                    }
                }

            }

        }

        /**
         * Global settings screen. It keeps local copies of the starting balance, starting tokens
         * and top-list format for its icons and writes every change straight to EconomySettings.
         */
        private final class EconomySettingsMenu extends Menu{

            private final Button startingBalanceButton;
            private final Button startingTokensButton;
            private final Button topTypeButton;
            private final Button economyTypeButton;

            /**
             * Local copies used in icon lore and passed on when the menu is rebuilt; the settings
             * singleton is updated next to them.
             */
            private double startingBalance;
            private double startingTokens;

            private boolean topFormatMenu;

            private EconomyType economyType;

            public EconomySettingsMenu(double startingBalance, double startingTokens, boolean topType) {
                super(PlayerAdminMenu.this);

                this.setTitle("Economy Settings");
                this.setSize(27);

                this.startingBalance = startingBalance;
                this.startingTokens = startingTokens;
                this.topFormatMenu = topType;
                // Read once at construction. The economy type button's "Click To ..." line uses
                // this copy, while its "Current Economy Type" line reads EconomyType.getCurrent()
                // each time the icon is made.
                this.economyType = EconomyType.getCurrent();

                // The lore shows the starting balance given to the constructor, formatted with a
                // dollar sign.
                this.startingBalanceButton = new ButtonConversation(new SettingValuePrompt(CurrencyType.BALANCE),
                        ItemCreator.of(CompMaterial.GOLD_INGOT,
                                "Set Starting Balance",
                                "Click To Set The Starting",
                                "Balance Of New Players",
                                "",
                                "Current Starting Balance: $" + EconomyFormat.formatMoney(startingBalance)
                        ));

                this.startingTokensButton = new ButtonConversation(new SettingValuePrompt(CurrencyType.TOKENS),
                        ItemCreator.of(CompMaterial.SUNFLOWER,
                                "Set Starting Tokens",
                                "Click To Set Starting",
                                "Tokens Of New Players",
                                "",
                                "Current Starting Tokens: " + EconomyFormat.formatMoney(startingTokens)
                        ));
                // Flips the local flag, stores it in EconomySettings, reports the new format and
                // shows a rebuilt settings menu so the icon matches.
                this.topTypeButton = new Button() {
                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                        setTopFormatMenu(!isTopFormatMenu());
                        final EconomySettings settings = EconomySettings.getInstance();

                        settings.setTopFormatMenu(isTopFormatMenu());
                        Messenger.info(player, (isTopFormatMenu() ? Messages.Economy.TopMenu.topMenuTypeMessage("Menu") : Messages.Economy.TopMenu.topMenuTypeMessage("List")));
                        new EconomySettingsMenu(getStartingBalance(), getStartingTokens(), isTopFormatMenu()).displayTo(player);
                    }

                    @Override
                    public ItemStack getItem() {
                        // A skeleton skull means the menu format and a book means the list format;
                        // the last lore line names the format that the next click switches to.
                        return ItemCreator.of(isTopFormatMenu() ? CompMaterial.SKELETON_SKULL : CompMaterial.BOOK,
                                "Balance/Token Top Display Type",
                                "",
                                (isTopFormatMenu() ? "Current Type: Menu" : "Current Type: List"),
                                "Click To Switch To " + (isTopFormatMenu() ? "List" : "Menu")).build().make();
                    }
                };
                // Switches between the plugin's own economy and Vault. The inventory is closed
                // first and is not reopened afterwards.
                this.economyTypeButton = new Button() {
                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {

                        player.closeInventory();
                        // When Vault is in use the click switches back to the custom economy.
                        // Switching to Vault additionally requires that Vault is loaded and that
                        // an economy is integrated through it; otherwise the player gets the
                        // vault-missing error.
                        if (EconomyType.getCurrent() == EconomyType.VAULT) {
                            Messenger.warn(player, Messages.Economy.EconomyType.Using.getUsingCustomEconomy());

                            EconomySettings.getInstance().setUseVault(false);
                        } else if (HookManager.isVaultLoaded() && HookManager.isEconomyIntegrated()){
                            Messenger.warn(player, Messages.Economy.EconomyType.Using.getUsingVault());

                            EconomySettings.getInstance().setUseVault(true);
                        } else {
                            Messenger.error(player, Messages.Economy.EconomyType.getVaultMissing());
                            player.closeInventory();
                            }
                    }

                    @Override
                    public ItemStack getItem() {
                        // The last lore line warns that the change takes effect at once.
                        return ItemCreator.of(CompMaterial.NETHER_STAR,
                                "Economy Type",
                                "",
                                "Current Economy Type: " + EconomyType.getCurrent().name(),
                                "Click " + (economyType == EconomyType.CUSTOMECONOMY ? "To Add Vault" : "To Remove Vault"),
                                "&c&o*This Will Take Effect Immediately*")
                                .build().make();
                    }

                };

            }

            @Override
            public ItemStack getItemAt(int slot) {
                // Starting balance and starting tokens sit three slots either side of the centre,
                // and the two toggles sit directly next to it, leaving the centre empty.
                if (slot == getCenterSlot()  -3)
                    return startingBalanceButton.getItem();
                if (slot == getCenterSlot() -1)
                    return topTypeButton.getItem();
                if (slot == getCenterSlot() + 1)
                    return economyTypeButton.getItem();
                if (slot== getCenterSlot()+3)
                   return startingTokensButton.getItem();

                return null;
            }

            public double getStartingBalance() {
                return startingBalance;
            }

            public void setStartingBalance(double startingBalance) {
                this.startingBalance = startingBalance;
            }

            public double getStartingTokens() {
                return startingTokens;
            }

            public void setStartingTokens(double startingTokens) {
                this.startingTokens = startingTokens;
            }

            public boolean isTopFormatMenu() {
                return topFormatMenu;
            }

            public void setTopFormatMenu(boolean topFormatMenu) {
                this.topFormatMenu = topFormatMenu;
            }

            public EconomyType getEconomyType() {
                return economyType;
            }

            public void setEconomyType(EconomyType economyType) {
                this.economyType = economyType;
            }

            /**
             * Chat prompt for a new starting balance or starting tokens, chosen by the currency
             * passed in.
             */
            private class SettingValuePrompt extends SimplePrompt {

                private CurrencyType currency;

                public SettingValuePrompt(CurrencyType currency) {
                    super(false);

                    this.currency = currency;
                }

                @Override
                protected String getPrompt(ConversationContext conversationContext) {


                    String message = Messenger.QUESTION_PREFIX + "Please Enter The New Starting ";

                    message += (currency == CurrencyType.BALANCE ? "Balance" : "Tokens");
                    // For BALANCE the question reads "...New Starting Balance of New Players..."
                    // followed by the warning that the change is instant.
                    return message += " of New Players. Please Keep In Mind This Will Take Instant Effect";
                }

                @Override
                protected boolean isInputValid(ConversationContext conversationContext, String s) {

                    final EconomySettings settings = EconomySettings.getInstance();

                    try {

                        final double value = Double.parseDouble(s);

                        // The value goes to both the local copy and EconomySettings during
                        // validation. "250" with BALANCE sets both starting balances to 250, with
                        // no range check.
                        if (currency == CurrencyType.BALANCE) {
                            setStartingBalance(value);
                            settings.setStartingBalance(value);
                        }
                        else {
                            setStartingTokens(value);
                            settings.setStartingTokens(value);
                        }

                        return true;

                    }
                    catch(NumberFormatException ex) {
                        Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                        return false;
                    }

                }

                @Override
                protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                    return EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber;
                }

                @Nullable
                @Override
                protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {

                    // Parses the input again only to show it: a dollar-prefixed formatMoney value
                    // for balance, and a plain formatMoney value for tokens.
                    tell(Messenger.INFO_PREFIX +
                                    "You Have Set The Starting" +
                                    (currency == CurrencyType.BALANCE ? " Balance" : " Tokens") +
                                    " For New Players To" +
                                    (currency == CurrencyType.BALANCE ? (" $" + EconomyFormat.formatMoney(Double.parseDouble(s))) : (" " + EconomyFormat.formatMoney(Double.parseDouble(s))))
                    );

                    return Prompt.END_OF_CONVERSATION;
                }

                @Override
                public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                    // Rebuilds the settings menu from the local copies, so the lore shows the
                    // value just stored.
                    new EconomySettingsMenu(getStartingBalance(), getStartingTokens(), isTopFormatMenu()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                }

                public CurrencyType getCurrency() {
                    return currency;
                }

                public void setCurrency(CurrencyType currency) {
                    this.currency = currency;
                }

            }

        }

    }

    /**
     * Tells the starting-value prompt whether it edits the starting balance or the starting
     * tokens.
     */
    public enum CurrencyType {
        BALANCE,
        TOKENS
    }

    /**
     * Exchange deal hub: one button to draft a new deal and one to pick an existing deal to
     * remove. Both show the deal count from ExchangeDealRegistry.
     */
    private class ExchangeDealsMenu extends Menu{

        private final Button addDealButton;
        private final Button removeDealButton;

        @Override
        public Menu newInstance() {
            return new ExchangeDealsMenu();
        }

        public ExchangeDealsMenu() {
            super(EconomyAdminMenu.this);

            this.setTitle("Manage Exchange Deals");

            // The counter value is read once, so the count in the lore is the one at construction
            // time.
            final ExchangeDealRegistry counter = ExchangeDealRegistry.getInstance();

            // Null materials and zero amounts are the unset values the draft menu tests for.
            this.addDealButton = new ButtonMenu(new AddExchangeDealMenu(null, 0, null, 0),
                    ItemCreator.of(CompMaterial.MINECART,
                            "Add A New Exchange Deal",
                            "",
                            "Click To Add A",
                            "A New Exchange Deal",
                            "Deals Currently Setup: " + counter.getCounter()));

            // The remove page lists the deal keys from ExchangeDealStore as they are when this hub
            // is built.
            this.removeDealButton = new ButtonMenu( new EditExchangeDealsMenu(ExchangeDealStore.getInstance().getDeals()),
                    ItemCreator.of(CompMaterial.LAVA_BUCKET,
                            "Remove An Existing Exchange Deal",
                            "",
                            "Click To Remove An",
                            "Existing Exchange Deal",
                            "Deals Currently Setup: " + counter.getCounter()));

        }

        @Override
        public ItemStack getItemAt(int slot) {
            if (slot == getCenterSlot() -3)
                return addDealButton.getItem();
            if (slot == getCenterSlot()+3)
                return removeDealButton.getItem();

            return null;
        }

        /**
         * Five-row draft editor for one exchange deal. The FROM side is the material and amount
         * given up and the TO side is what is received, with null and 0 meaning unset. The TO
         * controls stay locked until FROM is complete, and every prompt rebuilds the menu from the
         * four fields.
         */
        private class AddExchangeDealMenu extends Menu{

            private Material fromMaterial;
            private int fromAmount;

            private Material toMaterial;
            private int toAmount;


            private final Button fromButton;
            private final Button fromAmountButton;

            private final Button fromStatusButton;

            private final Button toButton;
            private final Button toAmountButton;

            private final Button toStatusButton;

            private final Button confirmButton;


            public AddExchangeDealMenu(Material fromMaterial, int fromAmount, Material toMaterial, int toAmount) {

                super(ExchangeDealsMenu.this, true);

                this.setTitle("Add Exchange Deal");
                // 9 × 5 gives 45 slots, enough for the five-row layout in getItemAt.
                this.setSize(9*5);

                this.fromMaterial = fromMaterial;
                this.fromAmount = fromAmount;

                this.toMaterial = toMaterial;
                this.toAmount = toAmount;


                // The icon is chosen at construction: dark red wool while no FROM material exists,
                // and the material itself once one is set.
                this.fromButton = new ButtonConversation(new ExchangeMaterialPrompt(ExchangeSide.FROM),
                        getFromMaterial()==null ?
                                InventoryItems.createWoolButton(CompColor.DARK_RED,
                                        "Material From",
                                        new String[]{" ",
                                        "Like Material Will",
                                        "Exchanged For The 'Material To'",
                                        "",
                                        "Click To Select A Material"}) :
                                ItemCreator.of(CompMaterial.fromMaterial(getFromMaterial()),
                                        "Material From: " + EconomyFormat.formatMaterial(getFromMaterial()),
                                        "",
                                        "This Item Will Be Exchanged"));

                // The FROM amount can only be entered after a FROM material exists; otherwise the
                // click does nothing and the icon is a barrier.
                this.fromAmountButton = new Button() {
                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                        if (getFromMaterial() != null) {
                            ExchangeAmountPrompt prompt = new ExchangeAmountPrompt(ExchangeSide.FROM);
                            prompt.show(player);
                        }
                    }

                    @Override
                    public ItemStack getItem() {
                        return getFromMaterial() == null ? ItemCreator.of(CompMaterial.BARRIER, "Please Select A Material First", "", "You Need To Select A Material First", "Click The Red Wool To The Left").build().make() :
                                InventoryItems.createWoolButton(CompColor.DARK_RED,
                                        "Amount Of " + EconomyFormat.formatMaterial(getFromMaterial()) + " Being Exchange",
                                        new String[]{"Material: " + EconomyFormat.formatMaterial(getFromMaterial()),
                                        "Amount:  " + getFromAmount()}).build().make();
                    }
                };

                // The status is fixed when the menu is built, which is safe because each prompt
                // rebuilds the menu. A material with amount 0 shows red "Material Set: Yes /
                // Quantity Set: No". A complete FROM side shows green, and its last line reports
                // whether the TO side is also complete.
                this.fromStatusButton = Button.makeDummy(getFromMaterial() == null && getFromAmount() == 0 ? InventoryItems.createGlassButton(CompColor.DARK_RED,
                        "Item Not Ready",
                        "Material Set: &4No",
                        "Quantity Set: &4No",
                        "Please Set What Is Missing") :
                        (getFromMaterial() == null ? InventoryItems.createGlassButton(CompColor.DARK_RED,"Item Not Ready", "Material Set: &4No", "Quantity Set: &4No", "Please Set What Is Missing") :
                        (getFromAmount() == 0 ? InventoryItems.createGlassButton(CompColor.DARK_RED,"Item Not Ready", "Material Set: &aYes", "Quantity Set: &4No", "Please Set What Is Missing") :
                        InventoryItems.createGlassButton(CompColor.GREEN,"Item Ready", "Material Set: &aYes", "Quantity Set: &aYes", (getToMaterial() != null && getToAmount() != 0 ? "&oExchange Deal Is Ready" : "&oYou Can Now Set Up The Other Item")))));

                // Accepts clicks only once FROM has both a material and a non-zero amount, which
                // keeps the deal filled in order.
                this.toButton = new Button() {
                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                        if (getFromMaterial() != null && getFromAmount() != 0) {
                            ExchangeMaterialPrompt prompt = new ExchangeMaterialPrompt(ExchangeSide.TO);
                            prompt.show(player);
                        }
                    }

                    @Override
                    public ItemStack getItem() {
                        // The icon goes from a barrier while FROM is incomplete, to green wool
                        // asking for a material, to the chosen TO material with a lore line naming
                        // the FROM side it is traded for.
                        return (getFromMaterial() == null || getFromAmount() == 0 ? ItemCreator.of(CompMaterial.BARRIER, "Please Set Up The First Item", "The First Item Is", "Is Not Setup Completely").build().make() : (getToMaterial() == null ?
                                InventoryItems.createWoolButton(CompColor.DARK_GREEN,
                                        "Material To",
                                        new String[]{" ",
                                        "This Material Will",
                                        "Exchanged For The 'Material From'",
                                        "",
                                        "Click To Select A Material"}).build().make() :
                                ItemCreator.of(CompMaterial.fromMaterial(getToMaterial()),
                                        "Material To: " + EconomyFormat.formatMaterial(getToMaterial()),
                                        "",
                                        "This Item Will Be Received",
                                        "For " + EconomyFormat.formatMaterial(getFromMaterial()) + " x" + getFromAmount()).build().make()));
                    }
                };

                // The TO amount prompt opens only after a TO material is set.
                this.toAmountButton = new Button() {
                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                        if (getToMaterial() != null) {
                            ExchangeAmountPrompt prompt = new ExchangeAmountPrompt(ExchangeSide.TO);
                            prompt.show(player);
                        }
                    }

                    @Override
                    public ItemStack getItem() {
                        return (getFromMaterial() == null || getFromAmount() == 0 ? ItemCreator.of(CompMaterial.BARRIER, "Please Set Up The First Item", "The First Item Is", "Is Not Setup Completely").build().make() : (getToMaterial() == null ? ItemCreator.of(CompMaterial.BARRIER, "Please Select A Material First", "", "You Need To Select A Material First", "Click The Green Wool To The Right").build().make() :
                        InventoryItems.createWoolButton(CompColor.DARK_GREEN,
                                "Amount Of " + EconomyFormat.formatMaterial(getToMaterial()) + " Being Exchange",
                                new String[]{"Material: " + EconomyFormat.formatMaterial(getToMaterial()),
                                "Amount:  " + getToAmount()}).build().make()));
                    }
                };

                // While FROM is incomplete, an empty TO side shows "Please Set Up The First Item"
                // and any other TO state shows red Not Ready. Once FROM is complete, the TO status
                // moves through No/No, Yes/No and green Ready. For example, TO = DIAMOND with
                // amount 0 shows "Material Set: Yes, Quantity Set: No".
                this.toStatusButton = Button.makeDummy(getFromMaterial() == null || getFromAmount() == 0 ? (getToMaterial() == null && getToAmount() == 0 ? InventoryItems.createGlassButton(CompColor.DARK_RED, "Please Set Up The First Item", "The First Item Is", "Is Not Setup Completely") : InventoryItems.createGlassButton(CompColor.DARK_RED,"Item Not Ready", "Material Set: &4No", "Quantity Set: &4No", "Please Set What Is Missing")) :
                        (getToMaterial() == null ? (getToAmount() == 0 ? InventoryItems.createGlassButton(CompColor.DARK_RED,"Item Not Ready", "Material Set: &4No", "Quantity Set: &4No", "Please Set What Is Missing") : InventoryItems.createGlassButton(CompColor.DARK_RED,"Item Not Ready", "Material Set: &4No", "Quantity Set: &4No", "Please Set What Is Missing")) :
                                (getToAmount() == 0 ? InventoryItems.createGlassButton(CompColor.DARK_RED,"Item Not Ready", "Material Set: &aYes", "Quantity Set: &4No", "Please Set What Is Missing") :
                        InventoryItems.createGlassButton(CompColor.GREEN,"Item Ready", "Material Set: &aYes", "Quantity Set: &aYes", "&oExchange Deal Is Ready"))));


                // Saves the deal only when all four values are set; otherwise the click does
                // nothing.
                this.confirmButton = new Button() {
                    @Override
                    public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                        if (getFromMaterial() != null && getFromAmount() != 0 && getToMaterial() != null && getToAmount() != 0) {

                            final ExchangeDeal deal = ExchangeDeal.getInstance(getFromMaterial(), getFromAmount(), getToMaterial(), getToAmount());
                            final ExchangeDealStore dealsConfig = ExchangeDealStore.getInstance();

                            // The key built from the four values is what the store lists and what
                            // the remove page later splits back into its four parts.
                            dealsConfig.addDeal(EconomyFormat.createTradeKey(getFromMaterial(), getFromAmount(), getToMaterial(), getToAmount()));

                            // The deal object returned for these values has its four fields
                            // written explicitly after the key is stored.
                            deal.setFromMaterial(getFromMaterial());
                            deal.setFromQuantity(getFromAmount());

                            deal.setToMaterial(getToMaterial());
                            deal.setToQuantity(getToAmount());

                            Messenger.success(player, Messages.Economy.Trade.tradeMessage(getFromMaterial(), getFromAmount(), getToMaterial(), getToAmount()));
                            // A new hub is shown, so the deal list passed to the remove page is
                            // read from the store again.
                            new ExchangeDealsMenu().displayTo(player);

                        }
                    }

                    @Override
                    public ItemStack getItem() {

                        // The not-ready icon lists a Yes/No for the material and quantity on each
                        // side, so the admin can see which of the four values is missing.
                        final ItemStack notReady = InventoryItems.createGlassButton(CompColor.RED,
                                "&cExchange Deal Is Not Ready",
                                "&nMaterial From",
                                    "Material Set: " + (getFromMaterial() == null ? "&4No" : "&aYes"),
                                    "Quantity Set: " + (getFromAmount() == 0 ? "&4No" : "&aYes"),
                                "",
                                "&nMaterial To",
                                    "Material Set: " + (getToMaterial() == null ? "&4No" : "&aYes"),
                                    "Quantity Set: " + (getToAmount() == 0 ? "&4No" : "&aYes")).build().make();

                        final ItemStack ready = (getToMaterial() == null || getToAmount() == 0) || (getFromMaterial() == null || getToAmount() == 0) ? ItemCreator.of(CompMaterial.AIR).build().make() :
                                (InventoryItems.createGlassButton(CompColor.GREEN,
                                        "&aExchange Deal Is Ready",
                                        "Players Will Exchange",
                                        EconomyFormat.formatMaterial(getFromMaterial()) + " x" + getFromAmount(),
                                        "And Will Receive",
                                        EconomyFormat .formatMaterial(getToMaterial()) + " x" + getToAmount()).build().make());

                        // The ready icon is returned only when all four values are set; otherwise
                        // the not-ready checklist is shown.
                        return (getFromMaterial() != null && getFromAmount() != 0) && (getToMaterial() != null && getToAmount() != 0) ?
                                ready : notReady;
                    }
                };

            }

            /**
             * The confirm button fills column 4 of every row (slots 4, 13, 22, 31, 40) and splits
             * the screen. The FROM controls sit on the left at 10, 12 and 29, and the TO controls
             * mirror them on the right at 16, 14 and 33.
             */
            @Override
            public ItemStack getItemAt(int slot) {
                if (slot == 4)
                    return confirmButton.getItem();
                if (slot== 13)
                    return confirmButton.getItem();
                if (slot == 22)
                    return confirmButton.getItem();
                if (slot == 31)
                    return confirmButton.getItem();
                if (slot == 40)
                    return confirmButton.getItem();

                if (slot == 10)
                    return fromButton.getItem();

                if (slot == 12)
                    return fromAmountButton.getItem();

                if (slot == 29)
                    return fromStatusButton.getItem();

                if (slot == 16)
                    return toButton.getItem();

                if (slot == 14)
                    return toAmountButton.getItem();

                if (slot == 33)
                    return toStatusButton.getItem();

                return null;
            }

            public Material getFromMaterial() {
                return fromMaterial;
            }

            public void setFromMaterial(Material fromMaterial) {
                this.fromMaterial = fromMaterial;
            }

            public int getFromAmount() {
                return fromAmount;
            }

            public void setFromAmount(int fromAmount) {
                this.fromAmount = fromAmount;
            }

            public Material getToMaterial() {
                return toMaterial;
            }

            public void setToMaterial(Material toMaterial) {
                this.toMaterial = toMaterial;
            }

            public int getToAmount() {
                return toAmount;
            }

            public void setToAmount(int toAmount) {
                this.toAmount = toAmount;
            }



            /**
             * Asks for the amount of one side's material and writes it into that side of the draft
             * during validation.
             */
            private class ExchangeAmountPrompt extends SimplePrompt {

                private final ExchangeSide side;

                public ExchangeAmountPrompt(ExchangeSide side) {
                    super(false);
                    this.side = side;
                }

                @Override
                protected String getPrompt(ConversationContext conversationContext) {

                    return Messenger.QUESTION_PREFIX + "Please Enter The Amount of " +
                            ((side == ExchangeSide.FROM) ? (EconomyFormat.formatMaterial(getFromMaterial()) + " (Material Being Exchanged)") : (EconomyFormat.formatMaterial(getToMaterial()) + " (Material Being Received)"));
                }

                @Override
                protected boolean isInputValid(ConversationContext conversationContext, String s) {
                    try {
                        // Integer.parseInt rejects decimals, so "1.5" sends the invalid-number
                        // message, while "0" or "2305" fall outside the range and show the
                        // failed-validation text.
                        final int quantity = Integer.parseInt(s);

                        // at most 36 stacks of 64
                        if (quantity > 0 && quantity <= 2304) {
                            if (side.equals(ExchangeSide.FROM))
                                setFromAmount(quantity);
                            else setToAmount(quantity);

                            return true;
                        } else return false;

                    } catch (NumberFormatException e) {
                        Messenger.error(getPlayer(conversationContext), EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                        return false;
                    }
                }

                @Override
                protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                    // The upper bound is written into the message, so it reads "Please Enter An
                    // Integer Between 1 - 2304".
                    return Messenger.ERROR_PREFIX + "Please Enter An Integer Between 1 - " + 2304;
                }

                @Nullable
                @Override
                protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                    return null;
                }

                @Override
                public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                    // Rebuilds the draft menu from all four fields, carrying over the amount
                    // stored during validation.
                    new AddExchangeDealMenu(getFromMaterial(), getFromAmount(), getToMaterial(), getToAmount()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                }
            }

            /**
             * Asks for a material for one side of the deal. The name is resolved to a Bukkit
             * Material through CompMaterial, and the side is set during validation.
             */
            private class ExchangeMaterialPrompt extends SimplePrompt {

                private final ExchangeSide side;

                public ExchangeMaterialPrompt(ExchangeSide side) {
                    super(false);
                    this.side = side;
                }

                @Override
                protected String getPrompt(ConversationContext conversationContext) {

                    return Messenger.QUESTION_PREFIX + "Please Enter The Material Of The Item " +
                            ((side == ExchangeSide.FROM) ? "You Want To Exchange" : ("You Would Like To Received For: " + EconomyFormat.formatMaterial(getFromMaterial()) + " x" + getFromAmount()));
                }

                @Override
                protected boolean isInputValid(ConversationContext conversationContext, String s) {

                    // The name is resolved through CompMaterial.fromString, and its string form is
                    // then looked up with Material.getMaterial. A null at either step leaves the
                    // material null, which fails validation.
                    final Material material = (CompMaterial.fromString(s) != null ? Material.getMaterial(CompMaterial.fromString(s).toString()) : null);
                    // Besides resolving, the material must pass MaterialValidator and must not be
                    // AIR.
                    final boolean valid = (material != null && MaterialValidator.isValid(CompMaterial.fromMaterial(material)) && material != Material.AIR);

                    if (valid) {
                        if (side.equals(ExchangeSide.FROM))
                            setFromMaterial(material);
                        else setToMaterial(material);
                    }

                    return valid;
                }

                @Override
                protected String getFailedValidationText(ConversationContext conversationContext, String s) {
                    return "Please Enter a Valid Material Name";
                }

                @Nullable
                @Override
                protected Prompt acceptValidatedInput(@NotNull ConversationContext conversationContext, @NotNull String s) {
                    // Resolves the validated text again and stores it on the same side, then
                    // echoes the raw input in upper case.
                    final Material material = Material.getMaterial(CompMaterial.fromString(s).toString());

                    if (side.equals(ExchangeSide.FROM))
                        setFromMaterial(material);
                    else setToMaterial(material);

                    tell(Messenger.INFO_PREFIX + "You Entered The Material: " + s.toUpperCase());

                    return Prompt.END_OF_CONVERSATION;
                }

                @Override
                public void onConversationEnd(SimpleConversation simpleConversation, ConversationAbandonedEvent conversationAbandonedEvent) {
                    new AddExchangeDealMenu(getFromMaterial(), getFromAmount(), getToMaterial(), getToAmount()).displayTo(getPlayer(conversationAbandonedEvent.getContext()));
                }
            }
        }

        /**
         * Paged list of stored deal keys; clicking one opens a removal confirmation for that key.
         */
        private class EditExchangeDealsMenu extends MenuPagged<String> {

            protected EditExchangeDealsMenu(Iterable<String> pages) {
                super(ExchangeDealsMenu.this, pages, true);

                this.setTitle("Edit Exchange Deals");

            }

            /**
             * The icon is built from the key string alone by InventoryItems.
             */
            private ItemStack createIcon(final String dealKey) {
                return InventoryItems.createDealIcon(dealKey);
            }

            private void selectDeal(final Player player, final String dealKey, final ClickType clickType) {
                final RemoveExchangeConfirmMenu removeExchangeConfirm = new RemoveExchangeConfirmMenu(dealKey);

                removeExchangeConfirm.displayTo(player);
            }

            @Override
            protected void onPageClick(Player player, String item, ClickType clickType) {
                selectDeal(player, item, clickType);
            }

            @Override
            protected ItemStack convertToItemStack(String item) {
                return createIcon(item);
            }

            private class RemoveExchangeConfirmMenu extends Menu{

                private final Button confirmButton;
                private final Button itemButton;
                private final Button cancelButton;

                /**
                 * Confirmation screen for removing one deal, identified by its key. Its parent is
                 * the deals hub.
                 */
                public RemoveExchangeConfirmMenu(final String dealKey) {

                    super(ExchangeDealsMenu.this, true);

                    this.setTitle("Remove Deal Confirmation");
                    this.setSize(27);

                    this.confirmButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            // Splits the key on "-" and reads its first four parts as from, from
                            // quantity, to and to quantity. A key such as A-1-B-2 gives A, 1, B
                            // and 2, and a key with fewer than four parts would throw when
                            // indexed.
                            String[] deal = dealKey.split("-");

                            String from = deal[0];
                            String fromQuantity = deal[1];

                            String to = deal[2];
                            String toQuantity = deal[3];

                            // Removal happens in three places in this order: the key leaves the
                            // store, the registry counter is decremented, and the deal's own
                            // section is deleted. A message and a new hub follow.
                            ExchangeDealStore.getInstance().removeDeal(dealKey);
                            ExchangeDealRegistry.getInstance().decrement();

                            ExchangeDeal.getInstance(from, fromQuantity, to, toQuantity).deleteSection();

                            Messenger.info(player,
                                    Messages.Economy.Trade.TradeSummary.tradeRemovedMessage(from, fromQuantity, to, toQuantity));

                            new ExchangeDealsMenu().displayTo(player);
                        }

                        @Override
                        public ItemStack getItem() {
                            return ItemCreator.of(CompMaterial.LAVA_BUCKET,
                                    "&cConfirm",
                                    "", "This Will Remove", "This This Exchange Deal",
                                    "",
                                    "Click To Confirm Removing This Exchange Deal"
                            ).build().make();
                        }
                    };

                    this.cancelButton = new Button() {
                        @Override
                        public void onClickedInMenu(Player player, Menu menu, ClickType clickType) {
                            // Cancelling sends the cancel message and closes the inventory instead
                            // of going back to a menu.
                            Messenger.info(player, Messages.Economy.Trade.TradeSummary.getRemoveCancel());
                            player.closeInventory();
                        }

                        @Override
                        public ItemStack getItem() {
                            return ItemCreator.of(CompMaterial.BARRIER,
                                    "&aCancel",
                                    "",
                                    "This Will Not Remove",
                                    "This Exchange Deal",
                                    "",
                                    "Click To Cancel Removing This Exchange Deal"
                            ).build().make();
                        }
                    };

                    // Dummy preview built from the deal key by InventoryItems.
                    this.itemButton = Button.makeDummy(InventoryItems.createDealBuilder(dealKey));

                }

                @Override
                public ItemStack getItemAt(int slot) {
                    if (slot == getCenterSlot() -3)
                        return confirmButton.getItem();
                    if (slot == getCenterSlot())
                        return itemButton.getItem();
                    if (slot == getCenterSlot() +3)
                        return cancelButton.getItem();

                    return null;
                }
            }

        }

    }

    /**
     * Decides whether the balance editor works on the account balance or on tokens; the label
     * becomes that editor's title.
     */
    public enum PlayerTarget{
        BALANCE("Manage Player's Balance"),
        TOKENS("Manage Player's Tokens");

        private final String label;

        PlayerTarget(final String label) {
            this.label = label;
        }
    }
}
